/*
 * A SoundCloud track decoded by Gson and passed between Android components as a Parcelable. The
 * stream and artwork getters derive usable URLs on demand. The parcel constructor and
 * writeToParcel must keep the same field order.
 */
package offline.music.free.music.trending.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import offline.music.free.music.trending.iplay.enums.ImageSize;

public class Track implements Parcelable, Serializable {

    public static final Creator<Track> CREATOR = new Creator<Track>() {

        @Override
        public Track createFromParcel(Parcel source) {
            return new Track(source);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    @SerializedName("title")
    private String title;

    @SerializedName("duration")
    private int duration;

    @SerializedName("stream_url")
    private String streamUrl;

    @SerializedName("artwork_url")
    private String artworkUrl;

    @SerializedName("playback_count")
    private long viewCount;

    @SerializedName("id")
    private long id;

    private User user;

    /**
     * Reads in the exact order writeToParcel writes: title, duration, stream URL, artwork, play
     * count, id, then the User.
     */
    protected Track(Parcel in) {
        this.title = in.readString();
        this.duration = in.readInt();
        this.streamUrl = in.readString();
        this.artworkUrl = in.readString();
        this.viewCount = in.readLong();
        this.id = in.readLong();
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }

    public long getViewCount() {
        return viewCount;
    }

    public String getStreamUrl() {
        // A missing URL is built from id as the track's SoundCloud API stream path and stored
        // back, so later calls and writeToParcel see the built value.
        if (TextUtils.isEmpty(streamUrl)) {
            streamUrl = "https://api.soundcloud.com/tracks/" + id + "/stream";
        }
        return streamUrl;
    }

    public String getArtworkUrl() {
        // Null or empty artwork yields an empty string rather than null.
        if (TextUtils.isEmpty(artworkUrl)) {
            return "";
        }
        // Replaces every occurrence of the ImageSize.LARGE text with the ImageSize.T500X500 text.
        // URLs without the LARGE text pass through unchanged.
        if (artworkUrl.contains(ImageSize.LARGE.toString())) {
            return artworkUrl.replace(ImageSize.LARGE.toString(), ImageSize.T500X500.toString());
        }
        return artworkUrl;
    }

    public User getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.duration);
        dest.writeString(this.streamUrl);
        dest.writeString(this.artworkUrl);
        dest.writeLong(this.viewCount);
        dest.writeLong(this.id);
        dest.writeParcelable(this.user, flags);
    }
}
