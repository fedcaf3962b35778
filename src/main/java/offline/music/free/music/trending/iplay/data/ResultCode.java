/*
 * Gson model holding one integer from the JSON key 'result', which is 0 when absent.
 */
package offline.music.free.music.trending.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultCode implements Serializable {

    @SerializedName("result")
    private int result;

    public int getResult() {
        return result;
    }
}
