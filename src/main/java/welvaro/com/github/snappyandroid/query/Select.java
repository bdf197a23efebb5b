package welvaro.com.github.snappyandroid.query;

import welvaro.com.github.snappyandroid.Model;

/**
 * Start of a query that reads rows: new Select().from(X.class)...execute().
 */
public final class Select implements Sqlable {

	public Select() {
	}

	public From from(Class<? extends Model> table) {
		return new From(table, this);
	}

	@Override
	public String toSql() {
		return "SELECT ";
	}
}
