package offline.music.free.music.trending.iplay.data;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import offline.music.free.music.trending.iplay.dao.OnlinePlayListType;

/**
 * One carousel banner; as a list it plays the carousel's songs (type LOCAL_BANNER, fetched by the
 * banner id).
 */
public class BannerType implements IOnlinePlayList, Serializable {

    public static final Creator<BannerType> CREATOR = new Creator<BannerType>() {

        @Override
        public BannerType createFromParcel(Parcel source) {
            return new BannerType(source);
        }

        @Override
        public BannerType[] newArray(int size) {
            return new BannerType[size];
        }
    };

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("cover_url")
    private String coverUrl;

    @SerializedName("music_count")
    private int musicCount;

    private transient boolean selected;

    protected BannerType(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.coverUrl = in.readString();
        this.musicCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverUrl);
        dest.writeInt(this.musicCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public int getMusicCount() {
        return musicCount;
    }

    @Override
    public String getDisPlayName() {
        return title;
    }

    @Override
    public String getDisPlayCover() {
        return coverUrl;
    }

    @Override
    public void setDisPlayCover(String cover) {
        this.coverUrl = cover;
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.LOCAL_BANNER;
    }

    @Override
    public String getOnlineAddress() {
        return String.valueOf(id);
    }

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
