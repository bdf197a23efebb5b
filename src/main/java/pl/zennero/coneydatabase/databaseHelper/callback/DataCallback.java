/*
 * Receives a result of type T, as AsyncDataBaseConnector passes on completion.
 */
package pl.zennero.coneydatabase.databaseHelper.callback;

public interface DataCallback<T> {
    void passData(T data);
}
