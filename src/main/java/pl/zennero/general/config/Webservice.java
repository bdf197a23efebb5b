/*
 * Keeps the web service address and path in static fields, mirrored in SharedPreferences.
 * loadFromSharedPreferences fills both fields from stored values and falls back to built-in
 * defaults, which are also written back, when no path is stored. The save methods update the field
 * and the preference together. clear removes both keys and nulls the fields, which stay null until
 * the next load or save.
 */
package pl.zennero.general.config;

import android.content.SharedPreferences;

public class Webservice {

    public static String ip;
    public static String path;

    public static String getPathFromSharedPreferences(SharedPreferences settings) {
        return settings.getString("path", "");
    }

    public static String getIpFromSharedPreferences(SharedPreferences settings) {
        return settings.getString("ip", "");
    }

    public static void loadFromSharedPreferences(SharedPreferences settings) {
        path = getPathFromSharedPreferences(settings);
        ip = getIpFromSharedPreferences(settings);
        // An empty stored path triggers the defaults even when an ip is stored, and that ip is
        // replaced too.
        if (path.isEmpty() || path == null) {
            loadDefault(settings);
        }
    }

    public static void saveInSharedPreferences(SharedPreferences settings, String path, String ip) {
        saveIpInSharedPreferences(settings, ip);
        savePathInSharedPreferences(settings, path);
    }

    private static void loadDefault(SharedPreferences settings) {
        path = "/fispos_ws/rest/mw/";
        ip = "203.0.113.44:8066";
        // apply writes in the background, but the static fields are already set, so later reads of
        // ip and path see the defaults at once.
        settings.edit().putString("path", path).putString("ip", ip).apply();
    }

    public static void savePathInSharedPreferences(SharedPreferences settings, String path) {
        Webservice.path = path;
        settings.edit().putString("path", path).apply();
    }

    public static void saveIpInSharedPreferences(SharedPreferences settings, String ip) {
        Webservice.ip = ip;
        settings.edit().putString("ip", ip).apply();
    }

    public static long getLastSynchroTime(SharedPreferences settings) {
        return settings.getLong(pl.zennero.general.config.Commands.SYNCHRO_TIME, 0);
    }

    public static void resetSynchroTime(SharedPreferences settings) {
        settings.edit().remove(pl.zennero.general.config.Commands.SYNCHRO_TIME).apply();
    }

    public static void clear(SharedPreferences settings) {
        settings.edit()
                .remove(pl.zennero.general.config.Commands.IP)
                .remove(pl.zennero.general.config.Commands.PATH).apply();
        path = null;
        ip = null;
    }
}
