/*
 * Holds many float and string rate settings decoded by Gson from a JSON object, and each getter
 * returns its field unchanged. Float rates stay 0 when their key is absent, except the two that
 * start at 1.0. The string-typed rates are returned raw for callers to parse.
 */
package offline.music.free.music.trending.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RateConfig implements Serializable {

    @SerializedName("play_inner_native_back_times_rate")
    private float playInnerNativeBackRate;

    @SerializedName("closefloat_inner_times_rate")
    private float closefloatInnerRate;

    /**
     * Kept as a String, unlike most rates here, so the JSON value passes through as text and is
     * null when missing.
     */
    @SerializedName("pause_inner_times_rate")
    private String pause_inner_times_rate;

    /**
     * A float, while the similar 'screenlock_inner_times_rate' below is a String.
     */
    @SerializedName("screenlock_inner_native_times_rate")
    private float screenlock_inner_native_times_rate;

    @SerializedName("screenlock_inner_times_rate")
    private String screenlock_inner_times_rate;

    @SerializedName("list_back_inner_times_rate")
    private String list_back_inner_times_rate;

    @SerializedName("float_native_rate_of_day")
    private String float_native_rate_of_day;

    @SerializedName("play_native_rate")
    private float playNativeRate;

    @SerializedName("search_inner_rate")
    private float searchInnerRate;

    @SerializedName("play_inner_rate")
    private float playInnerRate;

    @SerializedName("like_center_banner")
    private float like_center_banner;

    /**
     * Gson keeps this 1.0 default when the key is absent. It builds the object through the
     * implicit no-argument constructor, which runs field initialisers.
     */
    @SerializedName("splash_inner_times_rate")
    private float splashInnerRate = 1.0f;

    /**
     * Same rule: stays 1.0 unless 'play_banner_rate' is present in the JSON.
     */
    @SerializedName("play_banner_rate")
    private float playBannerRate = 1.0f;

    @SerializedName("like_ups_video_editor")
    private float like_ups_video_editor;

    /**
     * Both reward rates default to 0 and are read by their own getters.
     */
    @SerializedName("reward_one_rate")
    private float reward_one_rate;

    @SerializedName("reward_mutiple_rate")
    private float reward_mutiple_rate;

    @SerializedName("play_pause")
    private float play_pause;

    public float getScreenlockInnerNativeTimesRate() {
        return screenlock_inner_native_times_rate;
    }

    public float getCloseFloatInnerRate() {
        return closefloatInnerRate;
    }

    public float getPlayBannerRate() {
        return playBannerRate;
    }

    public float getRewardOneRate() {
        return reward_one_rate;
    }

    public float getRewardMutipleRate() {
        return reward_mutiple_rate;
    }

    public String getPauseInnerTimesRate() {
        return pause_inner_times_rate;
    }

    public String getScreenlockInnerTimesRate() {
        return screenlock_inner_times_rate;
    }

    public String getListBackInnerTimesRate() {
        return list_back_inner_times_rate;
    }

    public float getPlayNativeRate() {
        return playNativeRate;
    }

    public float getSearchInnerRate() {
        return searchInnerRate;
    }

    public float getSplashInnerRate() {
        return splashInnerRate;
    }

    public float getPlayInnerRate() {
        return playInnerRate;
    }

    public float getLikeCenterBanner() {
        return like_center_banner;
    }

    public float getLikeUpsVideoEditor() {
        return like_ups_video_editor;
    }

    public float getPlayPause() {
        return play_pause;
    }
}
