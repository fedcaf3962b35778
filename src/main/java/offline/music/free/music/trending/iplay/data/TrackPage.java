/*
 * One page of tracks plus the link to the next page.
 */
package offline.music.free.music.trending.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrackPage implements Serializable {

    @SerializedName("collection")
    public List<Track> collection;

    @SerializedName("next_href")
    public String nextHref;


    /**
     * True whenever next_href was present, even as an empty string. Null marks the last page.
     */
    public boolean hasNextPage() {
        return nextHref != null;
    }
}
