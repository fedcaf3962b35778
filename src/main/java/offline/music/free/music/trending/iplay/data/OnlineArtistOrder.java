/*
 * Gson fills the hot artists and letter groups of the index response. Only the groups are created
 * on demand; getHotArtists returns null when the response has no "hot_artists" key.
 */
package offline.music.free.music.trending.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The artist index: the hot artists, then one group per initial letter.
 */
public class OnlineArtistOrder implements Serializable {

    @SerializedName("hot_artists")
    private ArrayList<OnlineArtist> hotArtists;

    @SerializedName("children")
    private ArrayList<OnlineArtistOrderChild> children;

    public ArrayList<OnlineArtist> getHotArtists() {
        return hotArtists;
    }

    /**
     * Never null; callers may reorder it in place.
     */
    public ArrayList<OnlineArtistOrderChild> getChildren() {
        // The created list is stored, so reordering or adding through the returned list changes
        // this object.
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }
}
