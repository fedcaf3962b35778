/*
 * Builds the list of languages the app offers from the bundled asset language.json and works out
 * which Locale the app's resources should use. The singleton constructor parses that JSON, or
 * falls back to one English entry. It marks the saved choice as checked, puts
 * LocaleConfig.defaultInfo at the front, and records the first checked entry as the selection. The
 * static helpers getCurrentLanguage and getTargetLocale read the persisted choice from AppPrefs on
 * every call, so wrapContext and applyLocale both follow whatever setCurrentLanguage stored last.
 * The static languageCodes list is filled only by the constructor and read by containsLanguage.
 */
package offline.music.free.music.trending.iplay.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

import offline.music.free.music.trending.iplay.application.ActivityTracker;
import offline.music.free.music.trending.iplay.config.LocaleConfig;
import offline.music.free.music.trending.iplay.data.Country;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.AppPrefs;

public class LanguageManager {



    /**
     * The first checked entry found by the constructor; it stays null when no entry matched the
     * saved choice and the front entry is unchecked.
     */
    private Country selectedLanguage;
    private ArrayList<Country> languages;
    /**
     * Holds the language code of each parsed JSON entry, but not the prepended default entry; it
     * is empty until getInstance has built the singleton.
     */
    private static final ArrayList<String> languageCodes = new ArrayList<>();

    private static LanguageManager instance;
    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static LanguageManager getInstance() {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager();
                }
            }
        }
        return instance;
    }

    /**
     * On API 24 and up this returns a new context whose configuration carries the target locale;
     * on older versions base is returned unchanged.
     */
    public static Context wrapContext(Context base) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(base);
        } else {
            return base;
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocalizedContext(Context context) {
        Resources resources = context.getResources();
        Locale locale = getTargetLocale();
        Configuration newConfig = resources.getConfiguration();

        // Passing a one-entry LocaleList makes the target the only locale the resources resolve
        // against, with no fallback to other system locales.
        newConfig.setLocale(locale);
        newConfig.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(newConfig);
    }


    /**
     * Changes the given context's Resources in place rather than making a new context, and sets
     * the layout direction from the locale so right-to-left languages mirror.
     */
    public void applyLocale(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        Locale locale = getTargetLocale();
        setLocale(configuration, locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, displayMetrics);
        ActivityTracker.skipNextStop = true;
    }

    private void setLocale(Configuration configuration, Locale locale) {
        // API 24 and up go through setLocale; API 23 and below assign the public locale field
        // directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
    }

    private LanguageManager() {
        // readLanguageJson returns an empty string when the asset can't be read, which leads to
        // the single English fallback entry.
        String json = readLanguageJson(AppContext.getContext());
        if (TextUtils.isEmpty(json)) {
            languages = new ArrayList<>();
            languages.add(new Country("US", "en", "English", "Language", false));
        } else {
            // The TypeToken keeps the generic element type, so Gson builds Country objects rather
            // than maps.
            languages = new Gson().fromJson(json, new TypeToken<ArrayList<Country>>() {}.getType());
        }
        Country currentLanguage = LanguageManager.getCurrentLanguage();
        boolean isSystemAuto = currentLanguage.isAutoSystem();
        for (int i = 0; i < languages.size(); i++) {
            Country language = languages.get(i);
            languageCodes.add(language.getShortLanguage());
            // An entry is checked only when the saved choice is not automatic and its country code
            // equals the saved one. For example, a saved "US" with auto off checks the US entry
            // and unchecks every other entry.
            boolean isSelected = !isSystemAuto && language.getShortName().equals(currentLanguage.getShortName());
            language.setChecked(isSelected);
        }
        // The default entry is checked exactly when auto is on, and it is inserted at index 0
        // after the codes loop, so it wins the search below in that case.
        LocaleConfig.defaultInfo.setChecked(isSystemAuto);
        languages.add(0, LocaleConfig.defaultInfo);
        for (int i = 0; i < languages.size(); i++) {
            Country language = languages.get(i);
            if (language.isChecked()) {
                selectedLanguage = language;
                break;
            }
        }
    }


    /**
     * The branches are tried in order. With a system fr_FR and a saved "FR", the system locale is
     * returned as it is. A saved "HK" gives Locale.TAIWAN. A saved "de"/"AT" builds new
     * Locale("de", "AT"). An empty code falls back to Locale.getDefault().
     */
    public static Locale getTargetLocale() {
        Locale systemLocale = getSystemLocale();
        Country language = LanguageManager.getCurrentLanguage();
        String countryCode = language.getShortName();
        String languageCode = language.getShortLanguage();

        if (systemLocale.getCountry().equals(countryCode)) {
            return systemLocale;
        } else if ("CN".equals(countryCode)) {
            return Locale.CHINA;
        } else if ("TW".equals(countryCode) || "HK".equals(countryCode)) {
            return Locale.TAIWAN;
        } else if (!TextUtils.isEmpty(languageCode) && !TextUtils.isEmpty(countryCode)) {
            return new Locale(languageCode, countryCode);
        } else {
            return Locale.getDefault();
        }
    }


    public static Locale getSystemLocale() {
        return Locale.getDefault();
    }

    public static Country getCurrentLanguage() {
        // A null result is replaced by an empty Country. Any stored entry flagged automatic is
        // swapped for the shared defaultInfo object.
        Country language = (Country)AppPrefs.getObject("current_language", LocaleConfig.defaultInfo);
        if (language == null) {
            language = new Country();
        }
        return language.isAutoSystem() ? LocaleConfig.defaultInfo : language;
    }

    public static void setCurrentLanguage(Country language) {
        AppPrefs.putObject("current_language", language);
    }

    /**
     * Returns false whenever the saved choice is automatic. Otherwise it returns true when the
     * computed target equals the default locale, for example a saved en/US on an en_US device.
     */
    public boolean isSystemLanguage() {
        if (getCurrentLanguage().isAutoSystem()) {
            return false;
        }
        return getSystemLocale().equals(getTargetLocale());
    }

    /**
     * A linear scan with exact, case-sensitive matching; it returns false before the singleton
     * exists.
     */
    public boolean containsLanguage(String languageCode) {
        for (String code : languageCodes) {
            if (code.equals(languageCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lines are joined without separators, which JSON tolerates because newlines are only
     * whitespace there. On IOException the text read so far is returned.
     */
    private String readLanguageJson(Context context) {
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(assetManager.open("language.json")));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Returns the instance's own list, so callers' edits change the manager's state.
     */
    public ArrayList<Country> getLanguages() {
        return languages;
    }

    public Country getSelectedLanguage() {
        return selectedLanguage;
    }
}
