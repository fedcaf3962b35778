/*
 * Holds the genre list response for the home feed: Gson fills the status code and genres, and the
 * Parcel methods copy both, using GenresFirst.CREATOR for each element. The row's view type is the
 * hash of the fixed key "Genres", and getData and getGenres hand out the same lazily made list.
 */
package offline.music.free.music.trending.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The genre list response, shown whole as the home feed's Genres row.
 */
public class GenresFirstType implements MultiItemEntity, Parcelable, Serializable {

    public static final Creator<GenresFirstType> CREATOR = new Creator<GenresFirstType>() {

        @Override
        public GenresFirstType createFromParcel(Parcel source) {
            return new GenresFirstType(source);
        }

        @Override
        public GenresFirstType[] newArray(int size) {
            return new GenresFirstType[size];
        }
    };

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private ArrayList<GenresFirst> data;

    /**
     * Reads the code, then the list, as writeToParcel writes them; a null list written by
     * writeTypedList comes back null from createTypedArrayList, which getData then replaces with
     * an empty one.
     */
    protected GenresFirstType(Parcel in) {
        this.code = in.readInt();
        this.data = in.createTypedArrayList(GenresFirst.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeTypedList(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    /**
     * Never null: a response without genres gives an empty list.
     */
    public ArrayList<GenresFirst> getData() {
        // The new list is stored in the field, so genres added through it stay on this object.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * Same list as getData, created there when missing.
     */
    public ArrayList<GenresFirst> getGenres() {
        return getData();
    }

    @Override
    public int getItemType() {
        return "Genres".hashCode();
    }
}
