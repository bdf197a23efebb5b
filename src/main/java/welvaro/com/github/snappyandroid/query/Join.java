/*
 * Renders one table joined to a From, with its optional alias and ON text, as a JOIN clause that
 * From.toSql appends; on() hands back the From so the chain goes on.
 */
package welvaro.com.github.snappyandroid.query;

import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.TableInfo;

/**
 * An inner join of a From: join(X.class).as(alias).on(condition).
 */
public final class Join implements Sqlable {

	private final From from;
	private final Class<? extends Model> type;
	private String alias;
	private String on;

	Join(From from, Class<? extends Model> type) {
		this.from = from;
		this.type = type;
	}

	public Join as(String alias) {
		this.alias = alias;
		return this;
	}

	public From on(String on) {
		this.on = on;
		return from;
	}

	@Override
	public String toSql() {
		return " JOIN " + TableInfo.of(type).getTableName() + (alias != null ? " AS " + alias : "")
				+ (on != null ? " ON " + on : "");
	}
}
