/*
 * Holds one genre of the genre list: Gson fills its id, title and image URL, and the Parcel
 * methods copy them, which lets GenresFirstType carry a list of genres through its own parcel.
 * Several getters return the same two text fields under different names.
 */
package offline.music.free.music.trending.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One genre; its lists are fetched by its id.
 */
public class GenresFirst implements Parcelable, Serializable {

    public static final Creator<GenresFirst> CREATOR = new Creator<GenresFirst>() {

        @Override
        public GenresFirst createFromParcel(Parcel source) {
            return new GenresFirst(source);
        }

        @Override
        public GenresFirst[] newArray(int size) {
            return new GenresFirst[size];
        }
    };

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Reads id, title, imageUrl in the order writeToParcel writes them; both sides must change
     * together.
     */
    protected GenresFirst(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * getTitle, getName and getGenreName all return title, while getImageUrl and getCoverUrl both
     * return imageUrl.
     */
    public String getName() {
        return title;
    }

    public String getGenreName() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCoverUrl() {
        return imageUrl;
    }
}
