/*
 * Keeps the app's settings, switches and small saved state as named values, reading and writing
 * each through PrefsUtils with a fixed default. Most getters stand alone, while a few combine
 * values: hasNewVersion and isForceUpdate compare stored version codes with the installed one, and
 * shouldShowScore joins two flags with the play count kept by recordPlayed. Objects and theme
 * lists are stored as JSON strings through one shared Gson, and each read falls back to a default
 * or an empty list when nothing can be parsed. saveTheme writes the used-themes list before it
 * switches THEME_URL.
 */
package offline.music.free.music.trending.iplay.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.trending.iplay.data.CustomTheme;
import offline.music.free.music.trending.iplay.data.OnlineFirstType;

/**
 * The app's flags and values, read and written by name over the one preferences file of
 * PrefsUtils ("prefs_data_name"). Each value has one key; the keys the tree writes directly
 * (DOWN_ENABLE, VERSION_ENABLE, is_frist, LOCKER_ENABLE, WIFI_DOWNLOAD_ONLY, VIDEO_WIFI_ONLY,
 * FLOAT_WINDOW_ENABLE, STREAM_LIKE_AUTO_QUALITY, USE_IN_APP_PLAYER, score_switch, ALREADY_SCORE)
 * are read here under the same names.
 */
public class AppPrefs {

    /**
     * Two colours split by a comma, start then end, the same "#start,#end" shape getThemeUrl may
     * return.
     */
    public static final String DEFAULT_THEME_URL = "#303030,#101010";

    /**
     * A single Gson for all JSON reads and writes here.
     */
    private static final Gson gson = new Gson();

    // ---- playing list and track (written by PlayService)

    public static void setPlayListId(String playListId) {
        PrefsUtils.putString2("PLAYING_LIST_ID", playListId);
    }

    public static String getPlayingListId() {
        return PrefsUtils.getString2("PLAYING_LIST_ID", "");
    }

    public static void setCurrentPrimaryKey(String primaryKey) {
        PrefsUtils.putString2("CURRENT_PRIMARY_KEY", primaryKey);
    }

    public static String getCurrentPrimaryKey() {
        return PrefsUtils.getString2("CURRENT_PRIMARY_KEY", "");
    }

    /** Index into PlayMode.values(); PlayService listens for this key. */
    public static int getPlayMode() {
        // Stored as an index, so 0 (the default) means the first PlayMode value.
        return PrefsUtils.getInt2("play_mode", 0);
    }

    public static void setPlayMode(int modeIndex) {
        PrefsUtils.putInt2("play_mode", modeIndex);
    }

    // ---- switches from the remote config (ShieldManager)

    /** The like (download) feature, DOWN_ENABLE. */
    public static boolean isLikeEnabled() {
        return PrefsUtils.getBoolean2("DOWN_ENABLE", false);
    }

    /** Same value as isLikeEnabled. */
    public static boolean isDownloadEnabled() {
        return isLikeEnabled();
    }

    /** The online version (YouTube search and play in the app), VERSION_ENABLE. */
    public static boolean isOnlineEnabled() {
        return PrefsUtils.getBoolean2("VERSION_ENABLE", false);
    }

    /** The config's download switch, which lets a protected channel turn downloads on. */
    public static boolean isProtectEnabled() {
        return PrefsUtils.getBoolean2("PREFS_KEY_SHIELD_DOWNLOAD_SWITCH", false);
    }

    // ---- settings switches

    public static boolean isLockerEnabled() {
        return PrefsUtils.getBoolean2("LOCKER_ENABLE", true);
    }

    public static boolean isWifiDownloadOnly() {
        return PrefsUtils.getBoolean2("WIFI_DOWNLOAD_ONLY", true);
    }

    public static boolean isVideoWifiOnly() {
        return PrefsUtils.getBoolean2("VIDEO_WIFI_ONLY", false);
    }

    public static boolean isFloatWindowEnabled() {
        return PrefsUtils.getBoolean2("FLOAT_WINDOW_ENABLE", false);
    }

    /** Download in the default quality without asking (LikeQualityFragment's switch). */
    public static boolean isAutoLikeQuality() {
        return PrefsUtils.getBoolean2("STREAM_LIKE_AUTO_QUALITY", false);
    }

    /** Videos play inside the app's own player view. */
    public static boolean shouldPlayInline() {
        return PrefsUtils.getBoolean2("USE_IN_APP_PLAYER", false);
    }

    /** The automatic rescan of local music at start. */
    public static boolean isScanAllowed() {
        return PrefsUtils.getBoolean2("AUTO_SCAN_ENABLE", true);
    }

    /** Listening time is counted unless this is set. */
    public static boolean isListenTimeDisabled() {
        return PrefsUtils.getBoolean2("LISTEN_TIME_DISABLED", false);
    }

    // ---- first run, plays, favourites

    /** True until the first local scan has finished (the scanner clears "is_frist"). */
    public static boolean isFirstRun() {
        return PrefsUtils.getBoolean2("is_frist", true);
    }

    public static void recordPlayed() {
        // Reads the stored count and writes it back plus one, so the first call stores 1.
        PrefsUtils.putInt2("PLAYED_COUNT", getPlayedCount() + 1);
    }

    public static int getPlayedCount() {
        return PrefsUtils.getInt2("PLAYED_COUNT", 0);
    }

    public static void setFavoriteAdded() {
        PrefsUtils.putBoolean2("FAVORITE_ADDED", true);
    }

    // ---- update and score

    /** LATEST_VERSION_CODE / FORCE_VERSION_CODE hold the update config's version codes (0 = none). */
    public static boolean hasNewVersion(Context context) {
        // With no update config the stored code is 0, which is never above a real version code;
        // with a stored 42 and an installed 40 this is true.
        return PrefsUtils.getInt2("LATEST_VERSION_CODE", 0) > getVersionCode(context);
    }

    /** The running version is older than the config's forced version. */
    public static boolean isForceUpdate() {
        return PrefsUtils.getInt2("FORCE_VERSION_CODE", 0) > getVersionCode(AppContext.get());
    }

    /** Ratings are switched on by the config, the user has not rated yet and has played some songs. */
    public static boolean shouldShowScore() {
        // All three must hold: with score_switch on and no rating yet, a play count of 2 gives
        // false and 3 gives true.
        return PrefsUtils.getBoolean2("score_switch", false)
                && !PrefsUtils.getBoolean2("ALREADY_SCORE", false)
                && getPlayedCount() >= 3;
    }

    /**
     * Falls back to 0 when the package lookup throws, so then any stored latest or forced code
     * above 0 counts as newer.
     */
    private static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- API key, referrer

    public static String getApiKey() {
        return PrefsUtils.getString2("YOUTUBE_API_KEY", "");
    }

    /** The install referrer as a JSON object string ("{}" when none was received). */
    public static String getReferrerData(Context context) {
        return PrefsUtils.getString2("REFERRER_DATA", "{}");
    }

    public static boolean isReferrerPending() {
        return PrefsUtils.getBoolean2("REFERRER_PENDING", true);
    }

    public static void clearReferrerPending() {
        PrefsUtils.putBoolean2("REFERRER_PENDING", false);
    }

    /** The overlay-permission page last opened from PermissionsActivity. */
    public static void putString(String value) {
        // Only ever writes the PERMISSION_PAGE key, whatever the method's name suggests.
        PrefsUtils.putString2("PERMISSION_PAGE", value);
    }

    // ---- objects stored as JSON

    /** The stored object, read back as the default's class; the default when none is stored. */
    public static Object getObject(String key, Object defValue) {
        // An empty string means nothing is stored, which is also what putObject writes for null.
        String json = PrefsUtils.getString2(key, "");
        // A null default returns null, since there is no class to parse into.
        if (TextUtils.isEmpty(json) || defValue == null) {
            return defValue;
        }
        try {
            // Only the default's runtime class reaches Gson, so for a generic default such as a
            // list the elements come back as Gson's own types, not the caller's element type.
            Object value = gson.fromJson(json, defValue.getClass());
            // A stored "null" parses to null, so the default is returned then too, as it is on any
            // parse error.
            return value == null ? defValue : value;
        } catch (Exception e) {
            return defValue;
        }
    }

    public static void putObject(String key, Object value) {
        PrefsUtils.putString2(key, value == null ? "" : gson.toJson(value));
    }

    public static void saveFirstTypes(List<OnlineFirstType> types) {
        // Written as a plain JSON array under its own key; getObject or a TypeToken read can load
        // it back.
        PrefsUtils.putString2("ONLINE_FIRST_TYPES", gson.toJson(types));
    }

    // ---- themes and wallpaper

    /** The current theme: a file path, an image url or "#start,#end" colours. */
    public static String getThemeUrl() {
        return PrefsUtils.getString2("THEME_URL", DEFAULT_THEME_URL);
    }

    /** Makes the theme current and keeps it, stamped with the time, in the used-themes list. */
    public static void saveTheme(CustomTheme theme) {
        if (theme == null) return;
        // The timestamp is set on the caller's object before it is stored, so the caller sees it
        // too.
        theme.setLastUsedTime(System.currentTimeMillis());
        ArrayList<CustomTheme> themes = getCustomThemes();
        // Removing an entry equal to this theme (by CustomTheme's equals) and adding it again
        // moves it to the end, so the list stays ordered oldest use first with no duplicate.
        themes.remove(theme);
        themes.add(theme);
        PrefsUtils.putString2("CUSTOM_THEMES", gson.toJson(themes));
        // THEME_URL is written after the list, so a theme is current only once it is in the list.
        PrefsUtils.putString2("THEME_URL", theme.getUrl());
    }

    public static ArrayList<CustomTheme> getCustomThemes() {
        String json = PrefsUtils.getString2("CUSTOM_THEMES", "");
        ArrayList<CustomTheme> themes = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                themes = gson.fromJson(json, new TypeToken<ArrayList<CustomTheme>>() {
                }.getType());
            } catch (Exception e) {
                themes = null;
            }
        }
        // Never returns null: a missing, empty or unreadable list becomes a new empty list the
        // caller may change.
        return themes == null ? new ArrayList<CustomTheme>() : themes;
    }

    public static boolean showDownloadedThemesFirst() {
        return PrefsUtils.getBoolean2("SHOW_DOWNLOADED_THEMES", true);
    }
}
