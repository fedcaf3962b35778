package offline.music.free.music.trending.iplay.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    private static SharedPreferences prefs;

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = appContext.getSharedPreferences("prefs_data_name", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean2(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt2(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static void putInt2(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static long getLong2(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static void putLong2(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static String getString2(String key, String str) {
        return getPrefs().getString(key, str);
    }

    public static void putString2(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static float getFloat2(String key, float defValue) {
        return getPrefs().getFloat(key, defValue);
    }

    /** getFloat2 under the name PlayerBannerFragment uses. */
    public static float getFloat(String key, float defValue) {
        return getFloat2(key, defValue);
    }

    public static void putFloat2(String key, float value) {
        getPrefs().edit().putFloat(key, value).apply();
    }
}
