/*
 * Maps one model class to its table by reflection: the class's Table annotation gives the table
 * and id column names, and its Column fields give the other columns. of() builds an instance on
 * first request and caches it per class. createTableSql turns the fields into a CREATE TABLE
 * statement, and toValues turns a model into the row that Model.save writes. fromCursor turns a
 * cursor row read by From back into a model, reusing the object Model has registered for that row.
 */
package welvaro.com.github.snappyandroid;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import welvaro.com.github.snappyandroid.annotation.Column;
import welvaro.com.github.snappyandroid.annotation.Table;

/**
 * The table of one model class: its name, its id column and the fields annotated with Column.
 */
public final class TableInfo {

	private static final Map<Class<?>, TableInfo> CACHE = new ConcurrentHashMap<>();

	private final Class<? extends Model> type;
	private final String tableName;
	private final String idName;
	/**
	 * Subclass fields come first, since the walk starts at the class itself; this order is also
	 * the column order of createTableSql.
	 */
	private final List<Field> fields = new ArrayList<>();

	private TableInfo(Class<? extends Model> type) {
		this.type = type;
		Table table = type.getAnnotation(Table.class);
		if (table == null) {
			throw new IllegalArgumentException(type.getName() + " has no @Table annotation");
		}
		tableName = table.name();
		idName = table.id();
		// Stops at Model, whose id is written separately as the key column, or at the top of the
		// hierarchy; static fields hold no per-row value and are skipped.
		for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
	}

	public static TableInfo of(Class<? extends Model> type) {
		TableInfo info = CACHE.get(type);
		if (info == null) {
			// A class without Table throws from the constructor before anything is cached, so
			// every later request for it throws again.
			info = new TableInfo(type);
			CACHE.put(type, info);
		}
		return info;
	}

	public String getTableName() {
		return tableName;
	}

	public String getIdName() {
		return idName;
	}

	private static String columnName(Field field) {
		String name = field.getAnnotation(Column.class).name();
		return name.isEmpty() ? field.getName() : name;
	}

	private static boolean isModel(Class<?> c) {
		return Model.class.isAssignableFrom(c);
	}

	/**
	 * Integers, booleans and referenced models all land in INTEGER, matching toValues, which
	 * stores them as numbers, as 1 or 0, and as ids.
	 */
	private static String sqlType(Class<?> c) {
		if (c == String.class) return "TEXT";
		if (c == double.class || c == Double.class || c == float.class || c == Float.class) return "REAL";
		return "INTEGER";
	}

	private static String action(Column.ForeignKeyAction action) {
		// Underscores become spaces, so SET_NULL gives SET NULL and NO_ACTION gives NO ACTION.
		return action.name().replace('_', ' ');
	}

	public String createTableSql() {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName)
				.append(" (").append(idName).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : fields) {
			Column column = field.getAnnotation(Column.class);
			sql.append(", ").append(columnName(field)).append(' ').append(sqlType(field.getType()));
			if (column.unique()) {
				sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
			}
			if (isModel(field.getType())) {
				@SuppressWarnings("unchecked")
				TableInfo target = of((Class<? extends Model>) field.getType());
				sql.append(" REFERENCES ").append(target.tableName).append('(').append(target.idName)
						.append(") ON DELETE ").append(action(column.onDelete()))
						.append(" ON UPDATE ").append(action(column.onUpdate()));
			}
		}
		return sql.append(')').toString();
	}

	/**
	 * The row of the model, with a referenced model stored as its id.
	 */
	ContentValues toValues(Model model) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : fields) {
				String name = columnName(field);
				Object value = field.get(model);
				if (value == null) {
					values.putNull(name);
				} else if (value instanceof Model) {
					// An unsaved referenced model has no id yet, so its column is written as NULL.
					Long id = ((Model) value).getId();
					if (id == null) values.putNull(name);
					else values.put(name, id);
				} else if (value instanceof Boolean) {
					values.put(name, ((Boolean) value) ? 1 : 0);
				} else if (value instanceof Number) {
					// Only Double and Float keep fractions; any other Number is stored through
					// longValue.
					if (value instanceof Double || value instanceof Float) {
						values.put(name, ((Number) value).doubleValue());
					} else {
						values.put(name, ((Number) value).longValue());
					}
				} else {
					values.put(name, value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	/**
	 * The model of the current row: the object in use for it refreshed from the row, or a new
	 * one. A NULL column leaves a new model's field as the constructor set it and clears an object
	 * field of one in use. A referenced model is the one in use or is loaded whole.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Model> T fromCursor(Cursor cursor) {
		try {
			long id = cursor.getLong(cursor.getColumnIndexOrThrow(idName));
			T model = (T) Model.known(type, id);
			boolean known = model != null;
			if (!known) {
				Constructor<? extends Model> constructor = type.getDeclaredConstructor();
				constructor.setAccessible(true);
				model = (T) constructor.newInstance();
				model.setId(id);
				// Registered before the fields are filled, so a chain of references that leads
				// back to this row finds this object instead of loading the row again.
				model.register();
			}
			for (Field field : fields) {
				int index = cursor.getColumnIndex(columnName(field));
				// A column absent from the result set leaves the field as it was.
				if (index < 0) {
					continue;
				}
				if (cursor.isNull(index)) {
					if (known && !field.getType().isPrimitive()) field.set(model, null);
					continue;
				}
				Class<?> c = field.getType();
				Object value;
				if (c == String.class) value = cursor.getString(index);
				else if (c == boolean.class || c == Boolean.class) value = cursor.getInt(index) != 0;
				else if (c == int.class || c == Integer.class) value = cursor.getInt(index);
				else if (c == long.class || c == Long.class) value = cursor.getLong(index);
				else if (c == double.class || c == Double.class) value = cursor.getDouble(index);
				else if (c == float.class || c == Float.class) value = cursor.getFloat(index);
				else if (isModel(c)) {
					// A referenced row absent from the database makes Model.load return null,
					// which is then set on the field.
					long reference = cursor.getLong(index);
					value = Model.known(c, reference);
					if (value == null) value = Model.load((Class<? extends Model>) c, reference);
				}
				else continue;
				field.set(model, value);
			}
			return model;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot load " + type.getName(), e);
		}
	}
}
