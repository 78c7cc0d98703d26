/*
 * Lazy, synchronized singleton that holds no state of its own. Each method fetches the named
 * SharedPreferences from the Context passed to it, so any Context of the app reaches the same
 * file.
 */
package com.valrodex.solutions.full.screen.caller.id.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: one SharedPreferences file, read and written by key from every screen,
 * receiver and the service.
 */
public class Shared {

    private static final String PREFS_NAME = "full_screen_caller_id";
    private static Shared instance;

    public static synchronized Shared getInstance() {
        if (instance == null) {
            instance = new Shared();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        // MODE_PRIVATE limits the file to this app's user id.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBooleanValueFromPreference(String key, boolean defaultValue, Context context) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public void saveBooleanToPreferences(String key, boolean value, Context context) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after returns the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public int getIntValueFromPreference(String key, int defaultValue, Context context) {
        return prefs(context).getInt(key, defaultValue);
    }

    public void saveIntToPreferences(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public String getStringValueFromPreference(String key, String defaultValue, Context context) {
        return prefs(context).getString(key, defaultValue);
    }

    public void saveStringToPreferences(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }
}
