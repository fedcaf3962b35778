/*
 * Holds one home feed section: Gson fills the key, title and entries, and the Parcel methods copy
 * them, using OnlineSecondType.CREATOR for each entry. The adapter picks the row layout from
 * getItemType, the hash of the key, while getTitle gives the heading and getSecondTypes the
 * entries shown in the row.
 */
package offline.music.free.music.trending.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A home feed section. name is the section's fixed key ("Recommendation", "Artists", "Charts",
 * "Mixed Choices", "Daily Songs", ...) and picks the row's view type; title is what the row shows.
 */
public class OnlineFirstType implements MultiItemEntity, Parcelable, Serializable {

    public static final Creator<OnlineFirstType> CREATOR = new Creator<OnlineFirstType>() {

        @Override
        public OnlineFirstType createFromParcel(Parcel source) {
            return new OnlineFirstType(source);
        }

        @Override
        public OnlineFirstType[] newArray(int size) {
            return new OnlineFirstType[size];
        }
    };

    /**
     * Both the view type and getType come from this key, so a different key gives a different
     * layout.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    @SerializedName("second_types")
    private ArrayList<OnlineSecondType> secondTypes;

    /**
     * Reads name, title and then the entry list in writeToParcel's order; a null list written
     * reads back null, which getSecondTypes replaces.
     */
    protected OnlineFirstType(Parcel in) {
        this.name = in.readString();
        this.title = in.readString();
        this.secondTypes = in.createTypedArrayList(OnlineSecondType.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeTypedList(this.secondTypes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    /**
     * The section key, the same as the name.
     */
    public String getType() {
        return name;
    }

    /**
     * The title, or the name when the API sent no title.
     */
    public String getTitle() {
        // E.g. name "Charts" with an empty title shows "Charts", while a title "Top Charts" would
        // show instead.
        return TextUtils.isEmpty(title) ? name : title;
    }

    /**
     * Never null: a section without entries gives an empty list.
     */
    public ArrayList<OnlineSecondType> getSecondTypes() {
        if (secondTypes == null) {
            secondTypes = new ArrayList<>();
        }
        return secondTypes;
    }

    /**
     * The hash of the name, e.g. "Charts".hashCode(), as OnlineMusicAdapter expects.
     */
    @Override
    public int getItemType() {
        // A null name gives view type 0 instead of throwing.
        return name == null ? 0 : name.hashCode();
    }
}
