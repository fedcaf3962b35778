/*
 * Holds one list of the home feed as an online list: Gson fills title, cover, service id and song
 * ids, the Parcel methods copy all four, and the public constructor builds lists the app makes
 * itself, such as the music-taste one. The service id is the online address, so with type LOCAL it
 * names the playing list in BaseOnlinePlayList; the song count is not stored but counted from the
 * id list.
 */
package offline.music.free.music.trending.iplay.data;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import offline.music.free.music.trending.iplay.dao.OnlinePlayListType;

/**
 * A list of the music API's home feed. Its songs are fetched by its service id (type LOCAL), or
 * built from the user's music taste when the id is LOCAL_CUSTOM_SERVICE_ID. Equal to any
 * IOnlinePlayList with the same online address.
 */
public class PlayListData extends BaseOnlinePlayList {

    public static final Creator<PlayListData> CREATOR = new Creator<PlayListData>() {

        @Override
        public PlayListData createFromParcel(Parcel source) {
            return new PlayListData(source);
        }

        @Override
        public PlayListData[] newArray(int size) {
            return new PlayListData[size];
        }
    };

    @SerializedName("title")
    private String title;

    @SerializedName("cover")
    private String cover;

    @SerializedName("service_id")
    private String serviceId;

    /**
     * Ids of the list's songs, as the API lists them.
     */
    @SerializedName("music_list")
    private ArrayList<String> musicList;

    /**
     * Leaves musicList null; getMusicList fills it on first use, so getMusicCount gives 0.
     */
    public PlayListData(String title, String cover, String serviceId) {
        this.title = title;
        this.cover = cover;
        this.serviceId = serviceId;
    }

    /**
     * Reads title, cover, serviceId, then song ids in writeToParcel's order; a null id list
     * written reads back null.
     */
    protected PlayListData(Parcel in) {
        this.title = in.readString();
        this.cover = in.readString();
        this.serviceId = in.readString();
        this.musicList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeString(this.serviceId);
        dest.writeStringList(this.musicList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    @Override
    public String getDisPlayName() {
        return title;
    }

    @Override
    public String getDisPlayCover() {
        return cover;
    }

    @Override
    public void setDisPlayCover(String cover) {
        this.cover = cover;
    }

    /**
     * Never null: a list without song ids gives an empty one.
     */
    public ArrayList<String> getMusicList() {
        // The list made here is stored, so ids added through it count toward getMusicCount.
        if (musicList == null) {
            musicList = new ArrayList<>();
        }
        return musicList;
    }

    @Override
    public int getMusicCount() {
        // Counts the ids held, e.g. three ids give 3; the count is never read from the API.
        return getMusicList().size();
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.LOCAL;
    }

    @Override
    public String getOnlineAddress() {
        // The service id unchanged; for the music-taste list it is LOCAL_CUSTOM_SERVICE_ID, so its
        // playing-list id is "LOCAL" followed by that constant.
        return serviceId;
    }
}
