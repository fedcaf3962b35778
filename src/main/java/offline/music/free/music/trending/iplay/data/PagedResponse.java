/*
 * Extends ApiResponse with paging counts.
 */
package offline.music.free.music.trending.iplay.data;

import com.android.business.net.model.ApiResponse;
import com.google.gson.annotations.SerializedName;

public class PagedResponse<T> extends ApiResponse<T> {

    /**
     * Gson fills this from either 'page_count' or 'page_total', whichever appears.
     */
    @SerializedName(value = "page_count", alternate = "page_total")
    private int pageCount;

    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }
}
