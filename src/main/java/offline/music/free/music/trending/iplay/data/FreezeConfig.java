/*
 * Holds two float timing values decoded by Gson from the keys 'unlock_freeze_time' and
 * 'all_inner_freeze_time'. Each stays 0 when its key is absent.
 */
package offline.music.free.music.trending.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FreezeConfig implements Serializable {

    @SerializedName("unlock_freeze_time")
    private float unlockFreezeTime;

    @SerializedName("all_inner_freeze_time")
    private float allInnerFreezeTime;

    public float getUnlockFreezeTime() {
        return unlockFreezeTime;
    }

    public float getAllInnerFreezeTime() {
        return allInnerFreezeTime;
    }
}
