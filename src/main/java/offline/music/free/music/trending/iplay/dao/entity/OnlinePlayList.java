/*
 * Holds one saved online playlist both as a greenDAO entity, stored through OnlinePlayListDao, and
 * as a Parcelable so it can pass between Android components. Persisted fields are the id, name,
 * times, cover, type, order, address and count. The Transient flags carry only UI state and are
 * never stored. Identity rests on the online address, which drives equals, hashCode and the
 * playing-list id.
 */
package offline.music.free.music.trending.iplay.dao.entity;

import android.os.Parcel;
import android.text.TextUtils;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import offline.music.free.music.trending.iplay.dao.OnlinePlayListType;
import offline.music.free.music.trending.iplay.dao.OnlinePlayListTypeConverter;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;

/**
 * An online list the user saved (favourited or imported from YouTube). A music count of -1 means
 * unknown. Equal to any IOnlinePlayList with the same online address.
 */
@Entity
public class OnlinePlayList implements IOnlinePlayList {

    /**
     * Stays null until the first insert; the DAO then writes the SQLite row id back into it.
     */
    @Id(autoincrement = true)
    private Long onlinePlayListId;

    private String playListName;

    private long createTime;

    private long updateTime;

    private String coverPath;

    /**
     * Stored as an integer column through OnlinePlayListTypeConverter; the same converter class
     * also encodes the type for parcels.
     */
    @Convert(converter = OnlinePlayListTypeConverter.class, columnType = Integer.class)
    private OnlinePlayListType onlinePlayListType;

    private long playListOrder;

    private String onlineAddress;

    private int musicCount;

    /**
     * Ticked in the YouTube import dialog.
     */
    @Transient
    public boolean checked;

    /**
     * The "all lists" row of the YouTube import dialog, not a real list.
     */
    @Transient
    public boolean isAll;

    /**
     * Unlike checked and isAll, this flag is carried through the parcel, though it is still never
     * written to the database.
     */
    @Transient
    private boolean selected;

    /**
     * All-fields constructor that OnlinePlayListDao.readEntity calls; arguments follow the column
     * order, and cover fills coverPath.
     */
    public OnlinePlayList(Long onlinePlayListId, String playListName, long createTime,
                          long updateTime, String cover, OnlinePlayListType onlinePlayListType,
                          long playListOrder, String onlineAddress, int musicCount) {
        this.onlinePlayListId = onlinePlayListId;
        this.playListName = playListName;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.coverPath = cover;
        this.onlinePlayListType = onlinePlayListType;
        this.playListOrder = playListOrder;
        this.onlineAddress = onlineAddress;
        this.musicCount = musicCount;
    }

    public OnlinePlayList() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any new field must be added
     * at the same position in both. checked and isAll are not carried, so a copy rebuilt from a
     * parcel starts with both false.
     */
    protected OnlinePlayList(Parcel in) {
        // readValue restores a null id, which a plain readLong could not.
        this.onlinePlayListId = (Long) in.readValue(Long.class.getClassLoader());
        this.playListName = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.coverPath = in.readString();
        // Turns the int written by toDatabaseInt back into the type.
        this.onlinePlayListType = new OnlinePlayListTypeConverter().toPlayListType(in.readInt());
        this.playListOrder = in.readLong();
        this.onlineAddress = in.readString();
        this.musicCount = in.readInt();
        this.selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type so that a null id survives the round trip.
        dest.writeValue(this.onlinePlayListId);
        dest.writeString(this.playListName);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.coverPath);
        dest.writeInt(new OnlinePlayListTypeConverter().toDatabaseInt(this.onlinePlayListType));
        dest.writeLong(this.playListOrder);
        dest.writeString(this.onlineAddress);
        dest.writeInt(this.musicCount);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OnlinePlayList> CREATOR = new Creator<OnlinePlayList>() {
        @Override
        public OnlinePlayList createFromParcel(Parcel source) {
            return new OnlinePlayList(source);
        }

        @Override
        public OnlinePlayList[] newArray(int size) {
            return new OnlinePlayList[size];
        }
    };

    public Long getOnlinePlayListId() {
        return this.onlinePlayListId;
    }

    public void setOnlinePlayListId(Long onlinePlayListId) {
        this.onlinePlayListId = onlinePlayListId;
    }

    public String getPlayListName() {
        return this.playListName;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return this.onlinePlayListType;
    }

    public void setOnlinePlayListType(OnlinePlayListType onlinePlayListType) {
        this.onlinePlayListType = onlinePlayListType;
    }

    public long getPlayListOrder() {
        return this.playListOrder;
    }

    @Override
    public void setPlayListOrder(long playListOrder) {
        this.playListOrder = playListOrder;
    }

    @Override
    public String getOnlineAddress() {
        return this.onlineAddress;
    }

    public void setOnlineAddress(String onlineAddress) {
        this.onlineAddress = onlineAddress;
    }

    @Override
    public int getMusicCount() {
        return this.musicCount;
    }

    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    @Override
    public String getDisPlayName() {
        return playListName;
    }

    @Override
    public String getDisPlayCover() {
        return coverPath;
    }

    @Override
    public void setDisPlayCover(String cover) {
        this.coverPath = cover;
    }

    /**
     * Type name and online address, e.g. "YOUTUBE_IMPORTPL123": the same id the unsaved list
     * plays under.
     */
    @Override
    public String getPlayingListId() {
        // String.valueOf turns a null type into the text "null", and a null address is appended as
        // "null" too, so the result is never null.
        return String.valueOf(onlinePlayListType) + onlineAddress;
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
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelect(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IOnlinePlayList) {
            // Any implementation of the interface is compared by address only, so a saved list
            // equals an unsaved one pointing at the same address; TextUtils.equals treats two null
            // addresses as equal.
            return TextUtils.equals(getOnlineAddress(), ((IOnlinePlayList) other).getOnlineAddress());
        }
        // Objects outside the interface fall back to identity comparison.
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        // Hashes only the address so that lists equal under equals land in the same hash bucket; a
        // null address hashes to 0.
        return onlineAddress == null ? 0 : onlineAddress.hashCode();
    }
}
