/*
 * Base for converters between a field type and its stored column type.
 */
package welvaro.com.github.snappyandroid.serializer;

public abstract class TypeSerializer {

	public abstract Class<?> getDeserializedType();

	public abstract Class<?> getSerializedType();

	public abstract Object serialize(Object data);

	public abstract Object deserialize(Object data);

}
