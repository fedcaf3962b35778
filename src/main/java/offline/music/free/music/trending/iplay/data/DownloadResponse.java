package offline.music.free.music.trending.iplay.data;

import com.android.business.net.model.ApiResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Adds a "down_data" payload beside ApiResponse's; H must be Serializable too.
 */
public class DownloadResponse<H extends Serializable, T extends Serializable> extends ApiResponse<T> {

    @SerializedName("down_data")
    private H downData;

    public H getDownData() {
        return downData;
    }
}
