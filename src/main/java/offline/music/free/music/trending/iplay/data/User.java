/*
 * A track uploader's name and avatar URL, read by Gson and passed through Parcels.
 */
package offline.music.free.music.trending.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {

    /**
     * The CREATOR rebuilds a User from a Parcel through the protected constructor.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {

        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @SerializedName("username")
    private String userName;

    @SerializedName("avatar_url")
    private String avatarUrl;

    /**
     * Must read userName then avatarUrl, the order in which writeToParcel writes them.
     */
    protected User(Parcel in) {
        this.userName = in.readString();
        this.avatarUrl = in.readString();
    }

    public String getDisplayName() {
        // Null or empty names display as the literal '<unknown>', so callers never get null here.
        return TextUtils.isEmpty(userName) ? "<unknown>" : userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.avatarUrl);
    }
}
