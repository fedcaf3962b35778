/*
 * Gson model of source and version settings: flags, a cid, and several version or media-source
 * arrays, some of them exposed through getters.
 */
package offline.music.free.music.trending.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SourceConfig implements Serializable {

    @SerializedName("organic_enable")
    private boolean orgEnable;

    @SerializedName("download_switch")
    private int downloadSwitch;

    /**
     * Arrays come back as the same instances Gson built, not copies. They are null when their key
     * is absent, so callers must check before iterating.
     */
    @SerializedName("available_versions")
    private int[] availableVersions;

    @SerializedName("organic_versions")
    private int[] orgVersions;

    @SerializedName("non_organic_versions")
    private int[] nOrgVersions;

    @SerializedName("media_source")
    private String[] mediaSourceList;

    @SerializedName("cid")
    private int cId;

    @SerializedName("protect_versions")
    private int[] protectVersions;

    @SerializedName("sheild_order")
    private String[] sheildOrder;

    /**
     * Gson can build the object through this empty constructor, which leaves every field at its
     * default.
     */
    public SourceConfig() {

    }

    public int getDownloadSwitch() {
        return downloadSwitch;
    }

    public int[] getProtectVersions() {
        return protectVersions;
    }

    public int getCid() {
        return cId;
    }

    public String[] getMediaSourceList() {
        return mediaSourceList;
    }

    public int[] getOrgVersions() {
        return orgVersions;
    }

    public int[] getNonOrgVersions() {
        return nOrgVersions;
    }

}
