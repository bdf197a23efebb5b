/*
 * Runs a DataDownloadCommand on a background thread through AsyncTask and hands its result to the
 * callback given at construction. doInBackground calls the command and wraps any SQLException in a
 * RuntimeException. onPostExecute then passes the result on the UI thread to the CCallback if one
 * is set, otherwise to the DataCallback.
 */
package pl.zennero.coneydatabase.databaseHelper;

import android.os.AsyncTask;

import java.sql.SQLException;

import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.coneydatabase.databaseHelper.callback.DataCallback;

public class AsyncDataBaseConnector extends AsyncTask<Object, Object, Object> {
    private DataDownloadCommand command;
    private DataCallback callback;
    private CCallback CCallback;

    public AsyncDataBaseConnector(DataDownloadCommand command, CCallback CCallback) {
        this.command = command;
        this.CCallback = CCallback;
    }

    public AsyncDataBaseConnector(DataDownloadCommand command, DataCallback callback) {
        this.command = command;
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(Object entities) {
        super.onPostExecute(entities);
        // Each constructor sets only one of the two callbacks, so at most one receives the result;
        // if both are null the result is dropped.
        if (CCallback != null)
            CCallback.execute(entities);
        else if (callback != null)
            callback.passData(entities);
    }

    @Override
    protected Object doInBackground(Object... voids) {
        try {
            return command.execute();
        } catch (SQLException e) {
            e.printStackTrace();
            // doInBackground cannot declare a checked exception, so the SQLException is printed
            // and then rethrown unchecked.
            throw new RuntimeException("Nie udało się pobrać danych", e);
        }
    }
}
