/*
 * Gson model of one page of SoundCloudPlayList items from the JSON 'collection' array.
 */
package offline.music.free.music.trending.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlayListPage implements Serializable {

    @SerializedName("collection")
    public List<SoundCloudPlayList> collection;
}
