/*
 * Gson fills the videos from the response's "videos" array; getVideos returns null when that key
 * is absent, so callers check before use.
 */
package offline.music.free.music.trending.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The videos the music API picks for one music-taste class.
 */
public class CustomizedMusicList implements Serializable {

    @SerializedName("videos")
    private List<CustomVideoData> videos;

    public List<CustomVideoData> getVideos() {
        return videos;
    }
}
