package welvaro.com.github.snappyandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies the table and the table name of an entity.
 *
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
	 // Primary key column name used when an entity's Table annotation gives no id.
	 public final static String DEFAULT_ID_NAME = "Id";
	
	/**
	 * The entity's table name.
	 */
	public String name();

	/**
	 * The id (primary key) name
	 */
	public String id() default DEFAULT_ID_NAME;
}
