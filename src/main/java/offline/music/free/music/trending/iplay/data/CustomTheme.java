/*
 * Holds one theme entry whose image URL, name, download flag and order number are filled from JSON
 * keys, plus a last-used time that callers set. Themes sort by order number through compareTo.
 * Equality goes by URL, and a name match counts only for the custom-theme name.
 */
package offline.music.free.music.trending.iplay.data;

import android.text.TextUtils;

import java.io.Serializable;

public class CustomTheme implements Serializable, Comparable {
    @com.google.gson.annotations.SerializedName("img")
    private String url;
    @com.google.gson.annotations.SerializedName("name")
    private String name;
    @com.google.gson.annotations.SerializedName("is_download")
    private int isDownload;
    @com.google.gson.annotations.SerializedName("order_num")
    private int orderNum;
    private long lastUsedTime;

    @Override
    public int compareTo(Object o) {
        // The cast is unchecked, so comparing with anything other than a CustomTheme throws
        // ClassCastException.
        return this.compareByOrderNum((CustomTheme) o);
    }

    public CustomTheme(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public int getOrderNum() {
        return orderNum;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }
        if(obj instanceof CustomTheme) {
            CustomTheme temp = (CustomTheme) obj;
            // Themes are equal when their URLs match, and TextUtils.equals treats two nulls as a
            // match. Two themes both named CUSTOM_THEME_NAME are also equal, even when their URLs
            // differ.
            return TextUtils.equals(this.getUrl(), temp.getUrl())
                    || (TextUtils.equals(this.getName(), temp.getName()) &&
                    TextUtils.equals(temp.getName(), "CUSTOM_THEME_NAME"));
        } else {
            return super.equals(obj);
        }
    }


    public int compareByOrderNum(CustomTheme theme) {
        // Subtraction gives ascending order: order 2 against 5 yields -3, so this theme sorts
        // first.
        return this.getOrderNum() - theme.getOrderNum();
    }

    public long getLastUsedTime() {
        return lastUsedTime;
    }

    public void setLastUsedTime(long lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public boolean isDownload() {
        // Only the value 1 counts as downloaded; 0 or any other number reads as false.
        return isDownload == 1;
    }
}
