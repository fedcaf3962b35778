/*
 * Carries one carousel banner from the music API as an online list: Gson fills its fields from
 * JSON, and the Parcel constructor and writeToParcel copy it between screens. Its int id becomes
 * the online address, and BaseOnlinePlayList joins that address with the LOCAL_BANNER type to make
 * the playing-list id, so id 3 gives "LOCAL_BANNER3".
 */
package offline.music.free.music.trending.iplay.data;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import offline.music.free.music.trending.iplay.dao.OnlinePlayListType;

/**
 * One carousel banner; as a list it plays the carousel's songs (type LOCAL_BANNER, fetched by the
 * banner id).
 */
public class BannerType extends BaseOnlinePlayList {

    /**
     * Rebuilds banners through the protected Parcel constructor; newArray only sizes an array.
     */
    public static final Creator<BannerType> CREATOR = new Creator<BannerType>() {

        @Override
        public BannerType createFromParcel(Parcel source) {
            return new BannerType(source);
        }

        @Override
        public BannerType[] newArray(int size) {
            return new BannerType[size];
        }
    };

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("cover_url")
    private String coverUrl;

    @SerializedName("music_count")
    private int musicCount;

    /**
     * Reads the fields in the order writeToParcel writes them (id, title, coverUrl, musicCount);
     * changing one side alone shifts every later field.
     */
    protected BannerType(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.coverUrl = in.readString();
        this.musicCount = in.readInt();
    }

    /**
     * The selection flag is not written, so a banner read back from a parcel starts unselected.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverUrl);
        dest.writeInt(this.musicCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public int getMusicCount() {
        return musicCount;
    }

    @Override
    public String getDisPlayName() {
        return title;
    }

    @Override
    public String getDisPlayCover() {
        return coverUrl;
    }

    /**
     * Replaces the cover that both getDisPlayCover and getCoverUrl return.
     */
    @Override
    public void setDisPlayCover(String cover) {
        this.coverUrl = cover;
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.LOCAL_BANNER;
    }

    /**
     * The id as text, e.g. 12 gives "12"; equals and hashCode in BaseOnlinePlayList rest on this
     * value.
     */
    @Override
    public String getOnlineAddress() {
        return String.valueOf(id);
    }
}
