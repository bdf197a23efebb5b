package welvaro.com.github.snappyandroid.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream character by character, with one character of look-ahead
 * and the ability to skip over a given text.
 */
public class Tokenizer {
	private final InputStream mStream;
	private int mCurrent;
	private boolean mIsNext;

	public Tokenizer(InputStream in) {
		mStream = in;
	}

	/**
	 * Reads one character ahead and caches it until next() consumes it; false at end of stream.
	 */
	public boolean hasNext() throws IOException {
		if (!mIsNext) {
			mIsNext = true;
			mCurrent = mStream.read();
		}
		return mCurrent != -1;
	}

	public int next() throws IOException {
		if (!mIsNext)
			mCurrent = mStream.read();
		mIsNext = false;
		return mCurrent;
	}

	public boolean skip(String text) throws IOException {
		// Check arguments
		if (text == null || text.length() == 0)
			return false;
		// Compares against the current character, so hasNext() or next() must have run first.
		if (text.charAt(0) != mCurrent)
			return false;

		int length = text.length();

		// Try to read the stream
		mStream.mark(length - 1);
		for (int n = 1; n < length; n++) {
			int value = mStream.read();

			if (value != text.charAt(n)) {
				mStream.reset();
				return false;
			}
		}

		return true;
	}
}
