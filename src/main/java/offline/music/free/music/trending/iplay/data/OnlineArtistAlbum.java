/*
 * Holds one album of an artist as an online list that plays a YouTube playlist: the playlist id, a
 * string rather than a number, is the online address, so BaseOnlinePlayList names the list by the
 * YOUTUBE type plus that id. Gson fills it and the Parcel methods copy it; the subtitle is the
 * only shown text beyond the title.
 */
package offline.music.free.music.trending.iplay.data;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import offline.music.free.music.trending.iplay.dao.OnlinePlayListType;

/**
 * An album of an artist, played as the YouTube playlist it names (type YOUTUBE).
 */
public class OnlineArtistAlbum extends BaseOnlinePlayList {

    public static final Creator<OnlineArtistAlbum> CREATOR = new Creator<OnlineArtistAlbum>() {

        @Override
        public OnlineArtistAlbum createFromParcel(Parcel source) {
            return new OnlineArtistAlbum(source);
        }

        @Override
        public OnlineArtistAlbum[] newArray(int size) {
            return new OnlineArtistAlbum[size];
        }
    };

    /**
     * Kept as text exactly as sent, because equals and hashCode compare it unchanged.
     */
    @SerializedName("playlist_id")
    private String playListId;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("cover")
    private String cover;

    @SerializedName("music_count")
    private int musicCount;

    /**
     * Reads five fields, playListId, title, subtitle, cover, musicCount, in writeToParcel's order,
     * one more than the other online lists, so both methods must change together.
     */
    protected OnlineArtistAlbum(Parcel in) {
        this.playListId = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.cover = in.readString();
        this.musicCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.playListId);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.cover);
        dest.writeInt(this.musicCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The subtitle, or "" when the API sent none.
     */
    public String getDisPlaySubtitle() {
        // TextUtils.isEmpty treats null and empty alike, so a view can show the result without a
        // null check.
        return TextUtils.isEmpty(subtitle) ? "" : subtitle;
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
        return cover;
    }

    @Override
    public void setDisPlayCover(String cover) {
        this.cover = cover;
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.YOUTUBE;
    }

    @Override
    public String getOnlineAddress() {
        // Returns the playlist id unchanged; it is null when the API sent none.
        return playListId;
    }
}
