/*
 * Gson fills one page of an artist's songs; code and count stay 0 and data stays null when the
 * response leaves them out, so callers check data first.
 */
package offline.music.free.music.trending.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of an artist's songs: their video ids, and the artist's song count.
 */
public class OnlineArtistDetail implements Serializable {

    @SerializedName("code")
    private int code;

    @SerializedName("count")
    private int count;

    @SerializedName("data")
    private List<String> data;

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public List<String> getData() {
        return data;
    }
}
