package welvaro.com.github.snappyandroid.query;

/**
 * An interface that represent {@link Sqlable} objects.
 *
 */
public interface Sqlable {
	/**
	 * Renders this object as SQL text.
	 */
	public String toSql();
}
