/*
 * Holds app settings decoded by Gson from a JSON object. Getters expose the path, three version
 * thresholds and a list of YouTube Data API strings.
 */
package offline.music.free.music.trending.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppConfig implements Serializable {

    @SerializedName("path")
    private String path;

    /**
     * The three version numbers stay 0 when their JSON keys are missing, because nothing else
     * assigns them.
     */
    @SerializedName("force_version")
    private int forceVersion;

    @SerializedName("latest_version")
    private int latestVersion;

    @SerializedName("mild_version")
    private int mildVersion;

    @SerializedName("youtube_data_api")
    private List<String> youtubeDataApis;

    @SerializedName("content")
    private String content;

    public List<String> getYoutubeDataApis() {
        return youtubeDataApis;
    }

    public String getPath() {
        return path;
    }

    public int getForceVersion() {
        return forceVersion;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    public int getMildVersion() {
        return mildVersion;
    }
}
