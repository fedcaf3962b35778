/*
 * Holds one video entry that Gson reads from the music-taste response; its video id is null when
 * the JSON lacks "video_id".
 */
package offline.music.free.music.trending.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One video of the music-taste list, named by its YouTube video id.
 */
public class CustomVideoData implements Serializable {

    @SerializedName("video_id")
    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
