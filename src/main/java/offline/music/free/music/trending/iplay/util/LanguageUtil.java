/*
 * Reads the language part of the locale LanguageManager targets, dropping any country or variant.
 */
package offline.music.free.music.trending.iplay.util;

import offline.music.free.music.trending.iplay.settings.LanguageManager;

/**
 * The language code ("en", "pt", ...) of the language the user chose for the app.
 */
public class LanguageUtil {

    public static String getLanguage() {
        return LanguageManager.getTargetLocale().getLanguage();
    }
}
