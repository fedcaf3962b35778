/*
 * Rating prompt switches decoded by Gson.
 */
package offline.music.free.music.trending.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RatingConfig implements Serializable {

    @SerializedName("show_rate")
    boolean showRate;

    @SerializedName("ratings_switch")
    int ratingsSwitch;


   /**
    * Only the exact value 1 enables ratings. 0, a missing key or any other number leaves them off.
    */
   public boolean isRatingsEnabled() {
        return ratingsSwitch == 1;
    }

    public boolean isShowRate() {
        return showRate;
    }

    /**
     * Prints showRate alone, not ratingsSwitch.
     */
    @Override
    public String toString() {
        return "Rate{" +
                "showRate=" + showRate +
                '}';
    }
}
