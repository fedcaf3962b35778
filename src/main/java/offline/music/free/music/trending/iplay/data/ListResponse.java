/*
 * Gson model of a list response: an integer code plus OnlineItem entries read from the key
 * 'datas'. The list is null when that key is absent.
 */
package offline.music.free.music.trending.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import offline.music.free.music.trending.iplay.online.model.OnlineItem;

public class ListResponse implements Serializable {

    @SerializedName("code")
    private int code;

    @SerializedName("datas")
    private List<OnlineItem> data;

    public int getCode() {
        return code;
    }

    public List<OnlineItem> getData() {
        return data;
    }
}
