package welvaro.com.github.snappyandroid.serializer;

import java.util.UUID;

/**
 * This serializer makes it possible to save UUIDs in the {@link Model}
 */
public final class UUIDSerializer extends TypeSerializer {
	public Class<?> getDeserializedType() {
		return UUID.class;
	}

	public Class<?> getSerializedType() {
		return String.class;
	}

	public String serialize(Object data) {
		return data == null ? null : ((UUID) data).toString();
	}

	public UUID deserialize(Object data) {
		// A string not in UUID format throws IllegalArgumentException; null still maps to null.
		return data == null ? null : UUID.fromString((String) data);
	}
}
