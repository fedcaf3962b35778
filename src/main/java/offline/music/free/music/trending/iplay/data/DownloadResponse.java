package offline.music.free.music.trending.iplay.data;

import com.android.business.network.model.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Adds a "down_data" payload beside BaseResponse's; H must be Serializable too.
 */
public class DownloadResponse<H extends Serializable, T extends Serializable> extends BaseResponse<T> {

    @SerializedName("down_data")
    private H downData;

    public H getDownData() {
        return downData;
    }
}
