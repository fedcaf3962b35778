/*
 * Online playlist kinds, parcelled as their int value and restored by indexing values().
 */
package offline.music.free.music.trending.iplay.dao;

import android.os.Parcel;
import android.os.Parcelable;

public enum OnlinePlayListType implements Parcelable {
    /**
     * Values start at 0 and rise by one in declaration order. A new constant must keep that
     * pattern, because readFromParcel treats the value as an ordinal.
     */
    LOCAL(0),
    YOUTUBE(1),
    SOUND_CLOUD(2),
    YOUTUBE_IMPORT(3),
    LOCAL_BANNER(4),
    GENRES(5),
    ARTIST_SONGS(6);

    private int value;

    private OnlinePlayListType(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(value);
    }

    public static final Creator<OnlinePlayListType> CREATOR = new Creator<OnlinePlayListType>() {
        @Override
        public OnlinePlayListType createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public OnlinePlayListType[] newArray(int size) {
            return newArrayOf(size);
        }

        public OnlinePlayListType readFromParcel(Parcel in) {
            // Any int outside 0 to 6 throws ArrayIndexOutOfBoundsException.
            return OnlinePlayListType.values()[in.readInt()];
        }

        public OnlinePlayListType[] newArrayOf(int size) {
            return new OnlinePlayListType[size];
        }
    };
}
