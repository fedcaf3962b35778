package offline.music.free.music.trending.iplay.data;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import offline.music.free.music.trending.iplay.dao.OnlinePlayListType;

/**
 * A list of one genre; its songs are fetched by its id (type GENRES).
 */
public class GenresPlayList implements IOnlinePlayList, Serializable {

    public static final Creator<GenresPlayList> CREATOR = new Creator<GenresPlayList>() {

        @Override
        public GenresPlayList createFromParcel(Parcel source) {
            return new GenresPlayList(source);
        }

        @Override
        public GenresPlayList[] newArray(int size) {
            return new GenresPlayList[size];
        }
    };

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("cover")
    private String cover;

    @SerializedName("count")
    private int count;

    private transient boolean selected;

    protected GenresPlayList(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.cover = in.readString();
        this.count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeInt(this.count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int getMusicCount() {
        return count;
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
        return OnlinePlayListType.GENRES;
    }

    @Override
    public String getOnlineAddress() {
        return String.valueOf(id);
    }

    /**
     * Type name and id, e.g. "GENRES7".
     */
    @Override
    public String getPlayingListId() {
        return getOnlinePlayListType().name() + id;
    }

    @Override
    public void setPlayListOrder(long order) {
    }

    @Override
    public boolean isLocalPlayList() {
        return false;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public void setSelect(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IOnlinePlayList) {
            return TextUtils.equals(getOnlineAddress(), ((IOnlinePlayList) other).getOnlineAddress());
        }
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        return getOnlineAddress().hashCode();
    }
}
