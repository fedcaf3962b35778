// Stand-in for the app maker's settings store (com.android.business.prefs.SettingsStore): typed reads and writes on
// the app's one preferences file, "prefs_data_name", the same SharedPreferences that util/PrefsUtils opens.
package com.android.business.prefs;

import android.content.SharedPreferences;

import offline.music.free.music.trending.iplay.util.PrefsUtils;

public final class SettingsStore {

    private SettingsStore() {
    }

    public static SharedPreferences getPreferences() {
        return PrefsUtils.getPrefs();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
