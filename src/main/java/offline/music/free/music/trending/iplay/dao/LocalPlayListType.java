/*
 * Local playlist kinds, written to a Parcel as their int value and read back by indexing values().
 */
package offline.music.free.music.trending.iplay.dao;

import android.os.Parcel;
import android.os.Parcelable;

public enum LocalPlayListType implements Parcelable {
    /**
     * Each value equals the constant's ordinal, which is what lets readFromParcel use it as an
     * array index.
     */
    FAVORITE(0), RECENT_PLAY(1), CUSTOM(2), DOWNLOAD(3);

    private int value;

    private LocalPlayListType(int value) {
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

    public static final Creator<LocalPlayListType> CREATOR = new Creator<LocalPlayListType>() {
        @Override
        public LocalPlayListType createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public LocalPlayListType[] newArray(int size) {
            return newArrayOf(size);
        }

        public LocalPlayListType readFromParcel(Parcel in) {
            // An int outside 0 to 3 throws ArrayIndexOutOfBoundsException.
            return LocalPlayListType.values()[in.readInt()];
        }

        public LocalPlayListType[] newArrayOf(int size) {
            return new LocalPlayListType[size];
        }
    };
}
