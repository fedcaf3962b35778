/*
 * Holds one list of a genre as an online list: Gson fills it from JSON, the Parcel methods copy
 * it, and BaseOnlinePlayList builds its identity from the GENRES type and the id as address. Its
 * id is a long, unlike the int ids of banners and artists, so the parcel reads and writes it with
 * readLong and writeLong.
 */
package offline.music.free.music.trending.iplay.data;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import offline.music.free.music.trending.iplay.dao.OnlinePlayListType;

/**
 * A list of one genre; its songs are fetched by its id (type GENRES).
 */
public class GenresPlayList extends BaseOnlinePlayList {

    public static final Creator<GenresPlayList> CREATOR = new Creator<GenresPlayList>() {

        @Override
        public GenresPlayList createFromParcel(Parcel source) {
            return new GenresPlayList(source);
        }

        @Override
        public GenresPlayList[] newArray(int size) {
            return new GenresPlayList[size];
        }
    };

    /**
     * getOnlineAddress turns this into text, e.g. 1024 gives "1024" and a playing-list id of
     * "GENRES1024".
     */
    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("cover")
    private String cover;

    @SerializedName("count")
    private int count;

    /**
     * Order is long id, title, cover, count; reading the id as an int would misalign every field
     * after it.
     */
    protected GenresPlayList(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.cover = in.readString();
        this.count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeInt(this.count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    /**
     * getCount and getMusicCount both return the count the API sent, not the number of songs
     * loaded.
     */
    public int getCount() {
        return count;
    }

    @Override
    public int getMusicCount() {
        return count;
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

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.GENRES;
    }

    @Override
    public String getOnlineAddress() {
        return String.valueOf(id);
    }
}
