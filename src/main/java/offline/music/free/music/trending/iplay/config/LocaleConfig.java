/*
 * Default Country built once, on first use of the interface, from the device locale's country and
 * language codes, with two empty strings and true for its remaining fields.
 */
package offline.music.free.music.trending.iplay.config;

import java.util.Locale;

import offline.music.free.music.trending.iplay.data.Country;

public interface LocaleConfig {

    Country defaultInfo = new Country(Locale.getDefault().getCountry(),
            Locale.getDefault().getLanguage(),"" , "", true);
}
