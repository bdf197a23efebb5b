/*
 * Builds one SELECT or DELETE from chained calls and runs it. The builder methods change this
 * object and return it, so conditions, arguments, joins and the order accumulate across calls.
 * toSql renders them when the query runs, and the Sqlable this was created with decides whether
 * execute reads rows through TableInfo.fromCursor or runs a delete.
 */
package welvaro.com.github.snappyandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import welvaro.com.github.snappyandroid.ActiveAndroid;
import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.TableInfo;

/**
 * The body of a Select or Delete. Column names are raw SQL; every condition is joined to the
 * others with AND, in call order, and its values are bound as parameters.
 */
public final class From implements Sqlable {

	private final Class<? extends Model> type;
	private final Sqlable query;
	private String alias;
	private final List<Join> joins = new ArrayList<>();
	private final List<String> conditions = new ArrayList<>();
	/**
	 * Kept in step with conditions: values are appended in the order their placeholders appear,
	 * which is the order SQLite binds them.
	 */
	private final List<Object> arguments = new ArrayList<>();
	private String orderBy;

	From(Class<? extends Model> type, Sqlable query) {
		this.type = type;
		this.query = query;
	}

	public From as(String alias) {
		this.alias = alias;
		return this;
	}

	public Join join(Class<? extends Model> table) {
		Join join = new Join(this, table);
		joins.add(join);
		return join;
	}

	/**
	 * Adds nothing, so chains read as where().eq(...).
	 */
	public From where() {
		return this;
	}

	public From where(String clause, Object... args) {
		return and(clause, args);
	}

	public From and() {
		return this;
	}

	public From and(String clause, Object... args) {
		conditions.add(clause);
		for (Object arg : args) {
			arguments.add(argument(arg));
		}
		return this;
	}

	/**
	 * A null value matches no row, as "column = NULL" does in SQL.
	 */
	public From eq(String column, Object value) {
		if (value == null) {
			// No argument is added, since this clause has no placeholder.
			conditions.add(column + " = NULL");
			return this;
		}
		return and(column + " = ?", value);
	}

	public From isNull(String column) {
		conditions.add(column + " IS NULL");
		return this;
	}

	public From orderBy(String orderBy) {
		this.orderBy = orderBy;
		return this;
	}

	private static Object argument(Object value) {
		// Booleans bind as 1 or 0, as toValues stores them, and a model binds as its id.
		if (value instanceof Boolean) return ((Boolean) value) ? 1L : 0L;
		if (value instanceof Model) return ((Model) value).getId();
		return value;
	}

	@Override
	public String toSql() {
		StringBuilder sql = new StringBuilder(query.toSql());
		if (query instanceof Select) {
			// With an alias, only the base table's columns are selected, not those of joined
			// tables.
			sql.append(alias != null ? alias + ".*" : "*");
		}
		sql.append(" FROM ").append(TableInfo.of(type).getTableName());
		if (alias != null) sql.append(" AS ").append(alias);
		for (Join join : joins) sql.append(join.toSql());
		// e.g. where("a = ?", 1).eq("b", 2) renders WHERE a = ? AND b = ?.
		for (int i = 0; i < conditions.size(); i++) {
			sql.append(i == 0 ? " WHERE " : " AND ").append(conditions.get(i));
		}
		if (orderBy != null) sql.append(" ORDER BY ").append(orderBy);
		return sql.toString();
	}

	private String[] stringArguments() {
		String[] args = new String[arguments.size()];
		for (int i = 0; i < args.length; i++) {
			// rawQuery takes only strings, so each argument is turned into text; a true becomes
			// "1" after argument().
			args[i] = String.valueOf(arguments.get(i));
		}
		return args;
	}

	/**
	 * The rows as a new list, empty when there are none; a Delete runs and returns an empty list.
	 */
	public <T extends Model> List<T> execute() {
		SQLiteDatabase db = ActiveAndroid.getDatabase();
		if (query instanceof Delete) {
			db.execSQL(toSql(), arguments.toArray());
			return new ArrayList<>();
		}
		return query(db, toSql());
	}

	private <T extends Model> List<T> query(SQLiteDatabase db, String sql) {
		List<T> rows = new ArrayList<>();
		TableInfo info = TableInfo.of(type);
		// The cursor closes when the loop ends, even if fromCursor throws.
		try (Cursor cursor = db.rawQuery(sql, stringArguments())) {
			while (cursor.moveToNext()) {
				rows.add(info.<T>fromCursor(cursor));
			}
		}
		return rows;
	}

	/**
	 * The first row, or null when there is none.
	 */
	public <T extends Model> T executeSingle() {
		// LIMIT 1 follows any ORDER BY, so the first row in that order is returned.
		List<T> rows = query(ActiveAndroid.getDatabase(), toSql() + " LIMIT 1");
		return rows.isEmpty() ? null : rows.get(0);
	}

	public boolean exists() {
		// EXISTS yields one row holding 1 or 0.
		try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery("SELECT EXISTS(" + toSql() + ")", stringArguments())) {
			return cursor.moveToFirst() && cursor.getInt(0) != 0;
		}
	}
}
