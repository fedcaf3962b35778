/*
 * Holds one letter group that Gson reads from the index: its heading and the artists under it, in
 * the order the response gives them.
 */
package offline.music.free.music.trending.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One letter group of the artist index, e.g. title "A" (or "#" for the rest).
 */
public class OnlineArtistOrderChild implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("artists")
    private ArrayList<OnlineArtist> artists;

    public String getTitle() {
        return title;
    }

    /**
     * Never null: a group without artists gives an empty list.
     */
    public ArrayList<OnlineArtist> getArtists() {
        // The empty list is kept in the field, so later calls and additions share it.
        if (artists == null) {
            artists = new ArrayList<>();
        }
        return artists;
    }
}
