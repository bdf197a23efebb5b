/*
 * Writes a debug log line under the "APP" tag.
 */
package pl.zennero.messenger.loggers;

import android.util.Log;

public class Print {

    public static void print(final String meesage) {
        Log.d("APP", meesage);
    }
}
