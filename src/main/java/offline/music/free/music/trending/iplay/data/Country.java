/*
 * Describes one selectable country and language choice, read by Gson from JSON keys or built
 * through the five-argument constructor. The setters change only the language, short name and
 * check state. Country name, change-language title and the auto-system flag stay fixed after
 * construction.
 */
package offline.music.free.music.trending.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Country implements Serializable {

    @SerializedName("short_name")
    private String mShortName;

    @SerializedName("short_language")
    private String mShortLanguage;

    @SerializedName("country_name")
    private String mCountryName;

    private boolean checked = false;

    @SerializedName("change_language_title")
    private String mChangeLanguageTitle;

    private boolean mIsAutoSystem;

    /**
     * Gson can build the object through this empty constructor, which leaves every string null and
     * both flags false until JSON fills them.
     */
    public Country() {

    }

    public Country(String shortName, String shortLanguage, String countryName,
                   String changeLanguageTitle, boolean mIsAutoSystem) {
        this.mShortName = shortName;
        this.mShortLanguage = shortLanguage;
        this.mCountryName = countryName;
        this.mChangeLanguageTitle = changeLanguageTitle;
        this.mIsAutoSystem = mIsAutoSystem;
    }

    public String getShortLanguage() {
        return mShortLanguage;
    }

    public void setShortLanguage(String shortLanguage) {
        this.mShortLanguage = shortLanguage;
    }

    public String getShortName() {
        return mShortName;
    }

    public void setShortName(String shortName) {
        this.mShortName = shortName;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getChangeLanguageTitle() {
        return mChangeLanguageTitle;
    }

    public boolean isAutoSystem() {
        return mIsAutoSystem;
    }

    @Override
    public String toString() {
        return "Country{" +
                "mShortName='" + mShortName + '\'' +
                ", mShortLanguage='" + mShortLanguage + '\'' +
                ", mCountryName='" + mCountryName + '\'' +
                ", checked=" + checked +
                ", mChangeLanguageTitle='" + mChangeLanguageTitle + '\'' +
                ", mIsAutoSystem=" + mIsAutoSystem +
                '}';
    }
}
