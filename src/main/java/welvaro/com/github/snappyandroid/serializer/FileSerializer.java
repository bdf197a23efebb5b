package welvaro.com.github.snappyandroid.serializer;

import java.io.File;

/**
 * This serializer makes it possible to save files in the {@link Model}
 */
public final class FileSerializer extends TypeSerializer {
	public Class<?> getDeserializedType() {
		return File.class;
	}

	public Class<?> getSerializedType() {
		return String.class;
	}

	/**
	 * Stores the file as its path string; null stays null both ways.
	 */
	public String serialize(Object data) {
		return data == null ? null : ((File) data).toString();
	}

	public File deserialize(Object data) {
		return data == null ? null : new File((String) data);
	}
}
