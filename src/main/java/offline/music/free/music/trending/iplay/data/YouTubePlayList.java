/*
 * A YouTube playlist shown among online playlists, identified by its playlist id. That id serves
 * as its online address and as the base of its playing-list id. Equality and hashing both follow
 * that address, and only id, title, cover and music count travel through a Parcel.
 */
package offline.music.free.music.trending.iplay.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import offline.music.free.music.trending.iplay.dao.OnlinePlayListType;

public class YouTubePlayList implements IOnlinePlayList {

    public static final Creator<YouTubePlayList> CREATOR = new Creator<YouTubePlayList>() {

        @Override
        public YouTubePlayList createFromParcel(Parcel source) {
            return new YouTubePlayList(source);
        }

        @Override
        public YouTubePlayList[] newArray(int size) {
            return new YouTubePlayList[size];
        }
    };
    private String playListId;
    private String title;
    private String cover;
    private int musicCount;

    /**
     * Cached on first use and not parceled, so a restored instance recomputes it from its parceled
     * id.
     */
    private transient String playingListId;

    public YouTubePlayList() {

    }

    protected YouTubePlayList(Parcel in) {
        this.playListId = in.readString();
        this.title = in.readString();
        this.cover = in.readString();
        this.musicCount = in.readInt();
    }

    @Override
    public String getDisPlayName() {
        return title;
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.YOUTUBE;
    }

    /**
     * Selection is not tracked: setting it does nothing and isSelected always reports false.
     */
    @Override
    public void setSelect(boolean selected) {

    }

    @Override
    public boolean isSelected() {
        return false;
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
    public int getMusicCount() {
        return musicCount;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    @Override
    public String getPlayingListId() {
        if (playingListId == null) {
            // For example, id 'PL1' gives 'YOUTUBEPL1', and a null id gives 'YOUTUBEnull'. Calling
            // setPlayListId after this leaves the cached value unchanged.
            playingListId = getOnlinePlayListType().name() + playListId;
        }
        return playingListId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public void setPlayListOrder(long order) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, title, cover and count in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.playListId);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeInt(this.musicCount);
    }

    @Override
    public boolean isLocalPlayList() {
        return false;
    }

    @Override
    public String getOnlineAddress() {
        return playListId;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public boolean equals(Object other) {

        // Matches any IOnlinePlayList with the same address, even another implementation.
        // TextUtils.equals makes two null addresses equal.
        if (other instanceof IOnlinePlayList) {
            return TextUtils.equals(getOnlineAddress(), ((IOnlinePlayList) other).getOnlineAddress());
        }

        return super.equals(other);
    }

    @Override
    public int hashCode() {
        String address = getOnlineAddress();
        // Hashes the same address that equality uses, with 0 for null, so equal playlists land in
        // one hash bucket.
        return address == null ? 0 : address.hashCode();
    }
}
