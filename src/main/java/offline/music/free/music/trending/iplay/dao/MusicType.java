/*
 * Music source kinds, written to a Parcel as their int value and read back by indexing values().
 */
package offline.music.free.music.trending.iplay.dao;

import android.os.Parcel;
import android.os.Parcelable;

public enum MusicType implements Parcelable {

    /**
     * Values run from 0 to 3 in declaration order, so the written value equals the ordinal that
     * readFromParcel indexes with.
     */
    LOCAL_MP3(0), SOUND_CLOUD(1),YOUTUBE(2),LOCAL_MP4(3);

    private int value;

    private MusicType(int value) {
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

    public static final Creator<MusicType> CREATOR = new Creator<MusicType>() {
        @Override
        public MusicType createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public MusicType[] newArray(int size) {
            return newArrayOf(size);
        }

        public MusicType readFromParcel(Parcel in) {
            // A value outside 0 to 3 throws ArrayIndexOutOfBoundsException.
            return MusicType.values()[in.readInt()];
        }

        public MusicType[] newArrayOf(int size) {
            return new MusicType[size];
        }
    };
}
