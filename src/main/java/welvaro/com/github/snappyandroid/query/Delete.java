package welvaro.com.github.snappyandroid.query;

import welvaro.com.github.snappyandroid.Model;

/**
 * Start of a query that deletes rows. Each from() starts a new query, so one Delete can serve
 * several tables.
 */
public final class Delete implements Sqlable {

	public Delete() {
	}

	public From from(Class<? extends Model> table) {
		return new From(table, this);
	}

	@Override
	public String toSql() {
		return "DELETE ";
	}
}
