package welvaro.com.github.snappyandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the one database of the process. Transactions belong to the thread that begins them.
 */
public final class ActiveAndroid {

	private static SQLiteOpenHelper helper;

	private ActiveAndroid() {
	}

	/**
	 * Opens the database and creates the tables of the configured model classes that do not exist
	 * yet. Foreign keys are enforced, so the declared cascades run. Objects of an earlier database
	 * no longer stand for its rows.
	 */
	public static synchronized void initialize(final Configuration configuration) {
		if (helper != null) {
			helper.close();
		}
		Model.forgetAll();
		helper = new SQLiteOpenHelper(configuration.getContext(), configuration.getDatabaseName(),
				null, configuration.getDatabaseVersion()) {
			@Override
			public void onConfigure(SQLiteDatabase db) {
				db.setForeignKeyConstraintsEnabled(true);
			}

			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onOpen(SQLiteDatabase db) {
				for (Class<? extends Model> type : configuration.getModelClasses()) {
					db.execSQL(TableInfo.of(type).createTableSql());
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		helper.getWritableDatabase();
	}

	public static synchronized SQLiteDatabase getDatabase() {
		if (helper == null) {
			throw new IllegalStateException("ActiveAndroid.initialize has not been called");
		}
		return helper.getWritableDatabase();
	}

	public static void beginTransaction() {
		getDatabase().beginTransaction();
	}

	public static void setTransactionSuccessful() {
		getDatabase().setTransactionSuccessful();
	}

	public static void endTransaction() {
		getDatabase().endTransaction();
	}
}
