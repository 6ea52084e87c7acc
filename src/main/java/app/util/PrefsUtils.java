/*
 * Reads and writes one private SharedPreferences file, ZcBox, opened on first use and cached in a
 * static field, so App.app must be set before the first call. The getters ending in 2 use fixed
 * defaults: "" for strings, 0 for longs and false for booleans. The WithDefault variants take the
 * caller's default instead.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gh.zqzs.App;

public class PrefsUtils {
    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = App.Companion.getApp().getSharedPreferences("ZcBox", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getString2(String key) {
        return getPrefs().getString(key, "");
    }

    public static void putString2(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // failed write is not reported to the caller.
        getPrefs().edit().putString(key, value).apply();
    }

    public static String getStringWithDefault(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static long getLong2(String key) {
        return getPrefs().getLong(key, 0L);
    }

    public static void putLong2(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static long getLongWithDefault(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static boolean getBoolean2(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public static void putBoolean2(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static void remove2(String key) {
        getPrefs().edit().remove(key).apply();
    }

    /**
     * Unlike the other getters ending in 2, this one takes its default from the caller.
     */
    public static int getInt2(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }


    public static void putInt2(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }
}
