/*
 * Holds one song as a greenDAO row, as a Parcelable passed between components and as a
 * Downloadable for the downloader. Its type decides how path is read: getMusicPlayPath,
 * getDownloadUrl, getDownloadPath and getYouTubePath all branch on it. A downloaded online song
 * switches to the file at getDownloadPath while that file exists. equals and hashCode both use
 * getPrimarykey, the type name followed by path, so a song loaded twice counts once in sets and
 * maps.
 */
package offline.music.free.music.trending.iplay.dao.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.business.video.StreamMetaData;
import com.liulishuo.filedownloader.FileDownloader;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.io.File;
import java.io.FileNotFoundException;

import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.MusicTypeConverter;
import offline.music.free.music.trending.iplay.dao.StreamMetaDataConverter;
import offline.music.free.music.trending.iplay.data.Downloadable;
import offline.music.free.music.trending.iplay.event.MusicSubscriber;
import offline.music.free.music.trending.iplay.util.FileUtils;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One song: a local file, a SoundCloud track or a YouTube video. For online songs path holds the
 * stream address (SoundCloud) or the bare video id (YouTube). Songs are equal when their primary
 * keys (type and path) match, whatever their row ids.
 */
@Entity
public class Music implements Downloadable, Parcelable {

    /**
     * Row id, null until the first insert. autoincrement keeps ids of deleted rows from being
     * reused.
     */
    @Id(autoincrement = true)
    private Long musicId;

    private String title;

    private String artist;

    private String album;

    /**
     * Read according to musicType as a file path, a stream address or a video id, and it forms the
     * song's identity together with the type.
     */
    private String path;

    private String coverPath;

    /**
     * Stored as an integer column through MusicTypeConverter, so a null type is written as
     * LOCAL_MP3.
     */
    @Convert(converter = MusicTypeConverter.class, columnType = Integer.class)
    private MusicType musicType;

    private long duration;

    private long fileSize;

    private long dateAdded;

    private long viewCount;

    /**
     * Trusted only together with the file: getMusicPlayPath and getYouTubePath also check that the
     * file at getDownloadPath exists.
     */
    private boolean downloaded;

    private boolean needCache;

    /**
     * FileDownloader task id, where 0 means no download was started, and getStatus then returns 0
     * without asking FileDownloader.
     */
    private int downloadId;

    private String quality;

    /**
     * Saved as JSON text through StreamMetaDataConverter. getDownloadUrl reads the stream address
     * from it for every type except SoundCloud.
     */
    @Convert(converter = StreamMetaDataConverter.class, columnType = String.class)
    private StreamMetaData streamMetaData;

    /**
     * The list this song was loaded from; set by the loaders, never stored.
     */
    @Transient
    private String playingListId;

    /**
     * Row selection, kept only in memory and in a Parcel, never in the database.
     */
    @Transient
    private boolean selected;

    /**
     * Full constructor for the stored columns. The two transient fields keep their defaults, null
     * and false.
     */
    public Music(Long musicId, String title, String artist, String album, String path,
                 String coverPath, MusicType musicType, long duration, long fileSize, long dateAdded,
                 long viewCount, boolean downloaded, boolean needCache, int downloadId,
                 String quality, StreamMetaData streamMetaData) {
        this.musicId = musicId;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.path = path;
        this.coverPath = coverPath;
        this.musicType = musicType;
        this.duration = duration;
        this.fileSize = fileSize;
        this.dateAdded = dateAdded;
        this.viewCount = viewCount;
        this.downloaded = downloaded;
        this.needCache = needCache;
        this.downloadId = downloadId;
        this.quality = quality;
        this.streamMetaData = streamMetaData;
    }

    public Music() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one must be made
     * to the other.
     */
    protected Music(Parcel in) {
        this.musicId = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.artist = in.readString();
        this.album = in.readString();
        this.path = in.readString();
        this.coverPath = in.readString();
        int type = in.readInt();
        // -1 stands for a null type, matching writeToParcel.
        this.musicType = type == -1 ? null : MusicType.values()[type];
        this.duration = in.readLong();
        this.fileSize = in.readLong();
        this.dateAdded = in.readLong();
        this.viewCount = in.readLong();
        this.downloaded = in.readByte() != 0;
        this.needCache = in.readByte() != 0;
        this.downloadId = in.readInt();
        this.quality = in.readString();
        // Stream metadata crosses the Parcel as the same JSON text used in the database, and null
        // stays null.
        this.streamMetaData = new StreamMetaDataConverter().convertToEntityProperty(in.readString());
        this.playingListId = in.readString();
        this.selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id distinct from 0, which writeLong could not do.
        dest.writeValue(this.musicId);
        dest.writeString(this.title);
        dest.writeString(this.artist);
        dest.writeString(this.album);
        dest.writeString(this.path);
        dest.writeString(this.coverPath);
        // The ordinal, or -1 when the type is null.
        dest.writeInt(this.musicType == null ? -1 : this.musicType.ordinal());
        dest.writeLong(this.duration);
        dest.writeLong(this.fileSize);
        dest.writeLong(this.dateAdded);
        dest.writeLong(this.viewCount);
        // Each boolean is one byte, and any non-zero byte reads back as true.
        dest.writeByte(this.downloaded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needCache ? (byte) 1 : (byte) 0);
        dest.writeInt(this.downloadId);
        dest.writeString(this.quality);
        dest.writeString(new StreamMetaDataConverter().convertToDatabaseValue(this.streamMetaData));
        dest.writeString(this.playingListId);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks this field up by name to rebuild a Music from a Parcel.
     */
    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel source) {
            return new Music(source);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    public Long getMusicId() {
        return this.musicId;
    }

    public void setMusicId(Long musicId) {
        this.musicId = musicId;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return this.artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return this.album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public MusicType getMusicType() {
        return this.musicType;
    }

    public void setMusicType(MusicType musicType) {
        this.musicType = musicType;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    @Override
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDateAdded() {
        return this.dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public long getViewCount() {
        return this.viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    @Override
    public boolean isDownloaded() {
        return this.downloaded;
    }

    /**
     * greenDAO's getter name for the downloaded column.
     */
    public boolean getDownloaded() {
        return this.downloaded;
    }

    @Override
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean getNeedCache() {
        return this.needCache;
    }

    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    @Override
    public int getDownloadId() {
        return this.downloadId;
    }

    @Override
    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public String getQuality() {
        return this.quality;
    }

    @Override
    public void setQuality(String quality) {
        this.quality = quality;
    }

    public StreamMetaData getStreamMetaData() {
        return this.streamMetaData;
    }

    public void setStreamMetaData(StreamMetaData streamMetaData) {
        this.streamMetaData = streamMetaData;
    }

    public String getPlayingListId() {
        return playingListId;
    }

    public void setPlayingListId(String playingListId) {
        this.playingListId = playingListId;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelect(boolean selected) {
        this.selected = selected;
    }

    /**
     * The title, or the file name when the title is empty.
     */
    public String getShowTitle() {
        // Example: an untitled song at "/sdcard/a.mp3" shows "a.mp3", and an untitled YouTube song
        // shows its bare video id.
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return TextUtils.isEmpty(path) ? "" : new File(path).getName();
    }

    /**
     * The artist, or "<unknown>" when it is empty.
     */
    public String getArtistName() {
        return TextUtils.isEmpty(artist) ? "<unknown>" : artist;
    }

    public boolean isVideo() {
        // LOCAL_MP4 counts as video along with YouTube, and every other type is treated as audio.
        return musicType == MusicType.YOUTUBE || musicType == MusicType.LOCAL_MP4;
    }

    @Override
    public boolean isSupportQuality() {
        // Only YouTube songs offer a quality choice.
        return musicType == MusicType.YOUTUBE;
    }

    /**
     * Type name and path, e.g. "YOUTUBEdQw4w9WgXcQ" or "LOCAL_MP3/sdcard/a.mp3".
     */
    @Override
    public String getPrimarykey() {
        // String.valueOf writes "null" for a missing type, so the key is never null, even when
        // both fields are null ("nullnull").
        return String.valueOf(musicType) + path;
    }

    /**
     * The address a SoundCloud track streams from; other types have none.
     */
    public String getOnlineMusicUrl() {
        return musicType == MusicType.SOUND_CLOUD ? path : null;
    }

    /**
     * SoundCloud downloads its stream; YouTube downloads the stream found for the video, if any.
     */
    @Override
    public String getDownloadUrl() {
        if (musicType == MusicType.SOUND_CLOUD) {
            return getOnlineMusicUrl();
        }
        return streamMetaData == null ? null : streamMetaData.getStreamUrl();
    }

    /**
     * Local files are their own download; online songs go to the download folder as
     * "&lt;title&gt;_&lt;key hash&gt;.mp4".
     */
    @Override
    public String getDownloadPath() {
        // A local song is never copied, because its own file counts as its download.
        if (musicType == MusicType.LOCAL_MP3 || musicType == MusicType.LOCAL_MP4) {
            return path;
        }
        // Characters that file systems reject in names become _, e.g. "Rock/Pop: Live" becomes
        // "Rock_Pop_ Live".
        String name = TextUtils.isEmpty(title) ? "music" : title.replaceAll("[\\\\/:*?\"<>|]", "_");
        // The hex hash of the primary key keeps two songs with the same title from sharing a file.
        // The name is appended directly to FileUtils.getDownloadDir().
        return FileUtils.getDownloadDir() + name + "_" + Integer.toHexString(getPrimarykey().hashCode()) + ".mp4";
    }

    @Override
    public int getStatus() {
        // 0 means no task was created, so FileDownloader is not asked.
        if (downloadId == 0) {
            return 0;
        }
        // Asks FileDownloader for the task's status by its id and target path.
        return FileDownloader.getImpl().getStatus(downloadId, getDownloadPath());
    }

    /**
     * What the player opens: the file for local and downloaded songs, the stream address for
     * SoundCloud, the video id for YouTube.
     */
    public String getMusicPlayPath(Context context) {
        if (musicType == MusicType.LOCAL_MP3 || musicType == MusicType.LOCAL_MP4) {
            return path;
        }
        // A downloaded online song plays from its file only while that file still exists, and
        // otherwise falls back to streaming.
        if (downloaded && new File(getDownloadPath()).exists()) {
            return getDownloadPath();
        }
        // SoundCloud gives its stream address. YouTube gives path, the bare video id.
        return musicType == MusicType.SOUND_CLOUD ? getOnlineMusicUrl() : path;
    }

    /**
     * Finds a playable path for a YouTube song. A downloaded file is delivered at once; the
     * YouTube stream lookup itself is not available in this build, so otherwise the subscriber
     * gets onError (the service then skips the song, or stops when offline).
     */
    public Subscription getYouTubePath(Context context, MusicSubscriber<String> subscriber) {
        Observable<String> result;
        if (downloaded && new File(getDownloadPath()).exists()) {
            result = Observable.just(getDownloadPath());
        } else {
            result = Observable.error(new FileNotFoundException("No YouTube stream for " + path));
        }
        // Both sources emit as soon as they are subscribed, and observeOn still posts the result
        // to the main thread so the subscriber can touch views.
        return result.observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null.
        if (!(other instanceof Music)) {
            return false;
        }
        // TextUtils.equals compares the key strings by content, and the row id and other fields
        // play no part, e.g. the same video saved twice with different titles is equal.
        return TextUtils.equals(getPrimarykey(), ((Music) other).getPrimarykey());
    }

    @Override
    public int hashCode() {
        // Built from the same key as equals, so equal songs always share a hash code.
        return getPrimarykey().hashCode();
    }
}
