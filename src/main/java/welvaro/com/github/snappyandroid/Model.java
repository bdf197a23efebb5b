package welvaro.com.github.snappyandroid;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import welvaro.com.github.snappyandroid.query.Delete;
import welvaro.com.github.snappyandroid.query.Select;

/**
 * Base of every stored entity. The id is the row's primary key and the only state kept here, so
 * Gson can (de)serialise a model with its id under "id".
 */
public abstract class Model {

	@Expose
	private Long id;

	public Model() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Updates the row of this id; inserts it, keeping the id, when no row has it; inserts and
	 * takes the new row id when the id is null. Throws when the row cannot be written.
	 */
	public Long save() {
		SQLiteDatabase db = ActiveAndroid.getDatabase();
		TableInfo info = TableInfo.of(getClass());
		android.content.ContentValues values = info.toValues(this);
		if (id != null) {
			if (db.update(info.getTableName(), values, info.getIdName() + " = ?",
					new String[]{String.valueOf(id)}) > 0) {
				return id;
			}
			values.put(info.getIdName(), id);
		}
		id = db.insertOrThrow(info.getTableName(), null, values);
		return id;
	}

	public void delete() {
		if (id != null) {
			TableInfo info = TableInfo.of(getClass());
			ActiveAndroid.getDatabase().delete(info.getTableName(), info.getIdName() + " = ?",
					new String[]{String.valueOf(id)});
		}
	}

	/**
	 * Rows of type whose foreignKey column holds this model's id; empty for an unsaved model.
	 */
	protected <T extends Model> List<T> getMany(Class<T> type, String foreignKey) {
		if (id == null) {
			return new ArrayList<>();
		}
		return new Select().from(type).where(foreignKey + " = ?", id).execute();
	}

	public static <T extends Model> T load(Class<T> type, long id) {
		return new Select().from(type).where(TableInfo.of(type).getIdName() + " = ?", id).executeSingle();
	}

	public static void deleteAll(Class<? extends Model> type) {
		new Delete().from(type).execute();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (id == null || obj == null || obj.getClass() != getClass()) return false;
		return id.equals(((Model) obj).id);
	}

	@Override
	public int hashCode() {
		return id == null ? System.identityHashCode(this) : 31 * getClass().hashCode() + id.hashCode();
	}
}
