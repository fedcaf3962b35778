/*
 * Holds a SoundCloud playlist that Gson fills from the JSON keys id, title, artwork_url,
 * track_count and likes_count, and carries it between components as a Parcelable. The Parcel
 * constructor and writeToParcel must keep the same field order, and CREATOR builds instances
 * through that constructor. The overridden getters give code that works with BaseOnlinePlayList
 * the title, cover, track count, type and the id as text. updateCoverFromTracks can fill a missing
 * cover once tracks are loaded.
 */
package offline.music.free.music.trending.iplay.data;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.OnlinePlayListType;

/**
 * A SoundCloud playlist (type SOUND_CLOUD, its tracks fetched by its id). Search results sort by
 * likes, most first.
 */
public class SoundCloudPlayList extends BaseOnlinePlayList {

    public static final Creator<SoundCloudPlayList> CREATOR = new Creator<SoundCloudPlayList>() {

        @Override
        public SoundCloudPlayList createFromParcel(Parcel source) {
            return new SoundCloudPlayList(source);
        }

        @Override
        public SoundCloudPlayList[] newArray(int size) {
            return new SoundCloudPlayList[size];
        }
    };

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("artwork_url")
    private String artworkUrl;

    @SerializedName("track_count")
    private int trackCount;

    @SerializedName("likes_count")
    private int likesCount;

    /**
     * Reads long, string, string, int, int in the order writeToParcel writes them; reordering
     * either side shifts every later field.
     */
    protected SoundCloudPlayList(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.artworkUrl = in.readString();
        this.trackCount = in.readInt();
        this.likesCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.artworkUrl);
        dest.writeInt(this.trackCount);
        dest.writeInt(this.likesCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSortValue() {
        return likesCount;
    }

    /**
     * A list without artwork takes the first track artwork found.
     */
    public void updateCoverFromTracks(List<Track> tracks) {
        // Keeps any cover already set and ignores a null list. If no track has artwork, the cover
        // stays empty.
        if (!TextUtils.isEmpty(artworkUrl) || tracks == null) {
            return;
        }
        for (Track track : tracks) {
            if (!TextUtils.isEmpty(track.getArtworkUrl())) {
                artworkUrl = track.getArtworkUrl();
                return;
            }
        }
    }

    @Override
    public int getMusicCount() {
        return trackCount;
    }

    @Override
    public String getDisPlayName() {
        return title;
    }

    @Override
    public String getDisPlayCover() {
        return artworkUrl;
    }

    @Override
    public void setDisPlayCover(String cover) {
        this.artworkUrl = cover;
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.SOUND_CLOUD;
    }

    @Override
    public String getOnlineAddress() {
        // The numeric id as text, e.g. 123456 becomes "123456".
        return String.valueOf(id);
    }
}
