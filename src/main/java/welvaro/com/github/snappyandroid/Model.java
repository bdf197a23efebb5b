package welvaro.com.github.snappyandroid;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.annotations.Expose;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import welvaro.com.github.snappyandroid.query.Delete;
import welvaro.com.github.snappyandroid.query.Select;

/**
 * Base of every stored entity. The id is the row's primary key and the only state kept here, so
 * Gson can (de)serialise a model with its id under "id". One object stands for each stored row
 * while it is in use: saving or loading it registers it, a later load of its row hands back the
 * same object and deleting it drops it.
 */
public abstract class Model {

	private static final Map<String, WeakReference<Model>> KNOWN = new ConcurrentHashMap<>();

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
		if (id == null || db.update(info.getTableName(), values, info.getIdName() + " = ?",
				new String[]{String.valueOf(id)}) == 0) {
			if (id != null) values.put(info.getIdName(), id);
			id = db.insertOrThrow(info.getTableName(), null, values);
		}
		register();
		return id;
	}

	private static String key(Class<?> type, long id) {
		return type.getName() + '#' + id;
	}

	void register() {
		KNOWN.put(key(getClass(), id), new WeakReference<>(this));
	}

	/**
	 * The object in use for this row, or null.
	 */
	static Model known(Class<?> type, long id) {
		WeakReference<Model> reference = KNOWN.get(key(type, id));
		Model model = reference == null ? null : reference.get();
		return model != null && model.id != null && model.id == id ? model : null;
	}

	static void forgetAll() {
		KNOWN.clear();
	}

	public void delete() {
		if (id != null) {
			TableInfo info = TableInfo.of(getClass());
			ActiveAndroid.getDatabase().delete(info.getTableName(), info.getIdName() + " = ?",
					new String[]{String.valueOf(id)});
			KNOWN.remove(key(getClass(), id));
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
