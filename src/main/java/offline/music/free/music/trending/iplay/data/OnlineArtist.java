/*
 * Holds one artist from the artist index as an online list: Gson fills it, the Parcel methods copy
 * it, and BaseOnlinePlayList names the list by the ARTIST_SONGS type and the id as address. The
 * name serves both as the shown name and as the text that matches searches, and the image serves
 * as the cover.
 */
package offline.music.free.music.trending.iplay.data;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import offline.music.free.music.trending.iplay.dao.OnlinePlayListType;

/**
 * An artist of the music API; as a list it plays the artist's songs (type ARTIST_SONGS, fetched by
 * the artist id).
 */
public class OnlineArtist extends BaseOnlinePlayList {

    public static final Creator<OnlineArtist> CREATOR = new Creator<OnlineArtist>() {

        @Override
        public OnlineArtist createFromParcel(Parcel source) {
            return new OnlineArtist(source);
        }

        @Override
        public OnlineArtist[] newArray(int size) {
            return new OnlineArtist[size];
        }
    };

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("music_count")
    private int musicCount;

    /**
     * Reads id, name, imageUrl, musicCount in the order writeToParcel writes them.
     */
    protected OnlineArtist(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.musicCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.musicCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * True when the name contains the keyword, ignoring case.
     */
    public boolean matches(String keyword) {
        // Both sides are lowered with Locale.ROOT so the device locale cannot change the casing,
        // e.g. name "Adele" and keyword "DEL" match; a null name or keyword gives false, and an
        // empty keyword matches any non-null name.
        return name != null && keyword != null
                && name.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    @Override
    public int getMusicCount() {
        return musicCount;
    }

    @Override
    public String getDisPlayName() {
        return name;
    }

    @Override
    public String getDisPlayCover() {
        return imageUrl;
    }

    /**
     * Also changes what getImageUrl returns, since both read imageUrl.
     */
    @Override
    public void setDisPlayCover(String cover) {
        this.imageUrl = cover;
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.ARTIST_SONGS;
    }

    /**
     * The id as text, e.g. 42 gives "42" and a playing-list id of "ARTIST_SONGS42".
     */
    @Override
    public String getOnlineAddress() {
        return String.valueOf(id);
    }
}
