/*
 * Every call opens the same private preferences file by name; the int and boolean pairs read one
 * key with a fallback value or write one key at a time.
 */
package mivevan;

import android.content.Context;

/**
 * Reads and writes the game's values in one preferences file.
 */
public class PrefsHelper {
    static final String PREFS_NAME = "bubble_squash_preferences";

    /**
     * A missing key gives defaultValue; for example, reading device_reported on a fresh install
     * gives false.
     */
    public static int getIntPref(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void setIntPref(Context context, String key, int value) {
        // commit writes on the calling thread, so the value is stored by the time the call
        // returns.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}
