/*
 * Holds one entry of a home feed section: Gson fills it from JSON, the Parcel methods copy it, and
 * the public constructor builds entries the app makes itself. Its lists are PlayListData items;
 * the "CUSTOM" entry gets a single list whose service id LOCAL_CUSTOM_SERVICE_ID sends its songs
 * to the custom video source, titled from the app's string resources through AppContext.
 */
package offline.music.free.music.trending.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.util.AppContext;

/**
 * One entry of a home feed section: a single list, or a group of lists opened as an expand list.
 * The entry named "CUSTOM" stands for the user's music-taste list.
 */
public class OnlineSecondType implements Parcelable, Serializable {

    public static final Creator<OnlineSecondType> CREATOR = new Creator<OnlineSecondType>() {

        @Override
        public OnlineSecondType createFromParcel(Parcel source) {
            return new OnlineSecondType(source);
        }

        @Override
        public OnlineSecondType[] newArray(int size) {
            return new OnlineSecondType[size];
        }
    };

    /**
     * Serves as the shown title too, and is the key isCustom tests for "CUSTOM".
     */
    @SerializedName("name")
    private String name;

    @SerializedName("cover")
    private String cover;

    /**
     * True when the lists hold videos to watch rather than songs.
     */
    @SerializedName("is_video")
    private boolean videoType;

    @SerializedName("play_lists")
    private ArrayList<PlayListData> playLists;

    /**
     * A local entry: "CUSTOM" gets the music-taste list as its one list.
     */
    public OnlineSecondType(String name) {
        // name must be set before isCustom runs, because isCustom reads it.
        this.name = name;
        // Starts empty, so isPlayList is false for any name but "CUSTOM".
        this.playLists = new ArrayList<>();
        if (isCustom()) {
            // Needs AppContext to hold a context already; the list gets no cover (null).
            playLists.add(new PlayListData(AppContext.getContext().getString(R.string.customized_music_playlist_des),
                    null, IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID));
        }
    }

    /**
     * Reads name, cover, the video flag as one byte, then the lists, in writeToParcel's order; the
     * flag is written as 1 or 0, and any nonzero byte reads as true.
     */
    protected OnlineSecondType(Parcel in) {
        this.name = in.readString();
        this.cover = in.readString();
        this.videoType = in.readByte() != 0;
        this.playLists = in.createTypedArrayList(PlayListData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeByte(this.videoType ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.playLists);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverUrl() {
        return cover;
    }

    /**
     * getPlayLists and getDataList return the same list, which is null after Gson when
     * "play_lists" is missing, unlike entries built by the constructor.
     */
    public ArrayList<PlayListData> getPlayLists() {
        return playLists;
    }

    public ArrayList<PlayListData> getDataList() {
        return playLists;
    }

    public boolean isCustom() {
        return "CUSTOM".equals(name);
    }

    /**
     * True when the entry holds at least one list.
     */
    public boolean isPlayList() {
        // Checks for null first, so entries Gson built without "play_lists" report false.
        return playLists != null && playLists.size() > 0;
    }

    public boolean isVideoType() {
        return videoType;
    }
}
