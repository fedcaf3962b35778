/*
 * Gson fills one page of a genre list's songs; code and count stay 0 and data stays null when the
 * response leaves them out, so callers check data first.
 */
package offline.music.free.music.trending.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a genre list's songs: their video ids, and the list's song count.
 */
public class GenresPlayListDetail implements Serializable {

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
