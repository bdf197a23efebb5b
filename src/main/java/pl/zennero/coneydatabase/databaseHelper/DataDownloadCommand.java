/*
 * A data-fetching step that returns a T and may throw SQLException.
 */
package pl.zennero.coneydatabase.databaseHelper;

import java.sql.SQLException;

public interface DataDownloadCommand<T> {
    public T execute() throws SQLException;
}
