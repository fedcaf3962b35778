package offline.music.free.music.trending.iplay.like.engine;

import android.app.Activity;
import android.content.Context;

import java.util.Set;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.Downloadable;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.wrapper.DownloadableHolder;
import offline.music.free.music.trending.iplay.wrapper.MusicHolder;

/**
 * Download engine for Music items. Every public override here only forwards to
 * BaseDownloadManager, so the behaviour lives there.
 */
public final class MusicDownloadEngine extends BaseDownloadManager {
    private static MusicDownloadEngine instance;

    @Override
    public void addObserver(LikeEngineListener obj) {
        super.addObserver(obj);
    }

    @Override
    public void addListener(DownloadListener obj) {
        super.addListener(obj);
    }

    @Override
    public void stopAll(boolean obj) {
        super.stopAll(obj);
    }

    @Override
    public boolean isBusy() {
        return super.isBusy();
    }

    @Override
    public boolean hasPrimaryKey(String name) {
        return super.hasPrimaryKey(name);
    }

    @Override
    public void toggle() {
        super.toggle();
    }

    @Override
    public void removeObserver(LikeEngineListener obj) {
        super.removeObserver(obj);
    }

    @Override
    public void removeListener(DownloadListener obj) {
        super.removeListener(obj);
    }

    @Override
    public void pauseIfWifiOnly(boolean wifiOnly) {
        super.pauseIfWifiOnly(wifiOnly);
    }

    @Override
    public String getCurrentTitle() {
        return super.getCurrentTitle();
    }

    @Override
    public Set getPendingItems() {
        return super.getPendingItems();
    }

    @Override
    public int getPrimaryKeyCount() {
        return super.getPrimaryKeyCount();
    }

    @Override
    protected DownloadableHolder createRepositoryFor(Downloadable downloadable) {
        // Items reaching this engine must be Music; any other Downloadable fails this cast with a
        // ClassCastException.
        return createMusicTask((Music) downloadable);
    }

    @Override
    public void loadDownloaded() {
        super.loadDownloaded();
    }

    private MusicDownloadEngine(Context context) {
        super(context);
    }

    /**
     * Returns the shared engine, creating it on the first call under the class lock with the
     * context from AppContext. The null check is repeated inside the lock so two racing first
     * callers don't both construct one.
     */
    public static MusicDownloadEngine getInstance() {
        if (instance == null) {
            synchronized (MusicDownloadEngine.class) {
                if (instance == null) {
                    instance = new MusicDownloadEngine(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected DownloadDeps createDeps() {
        return new DownloadDeps(new DownloadMusicRepository(), 3, 2);
    }

    protected DownloadableHolder<Music> createMusicTask(Music music) {
        return new MusicHolder(music);
    }

    /** Queues the music at once, without the quality and network questions of startDownload. */
    public void addDownload(Music music) {
        add(music);
    }

    /** Drops the music from the engine and stops its task. */
    public void deleteMusic(Music music) {
        remove(music);
    }

    /** True while the music waits in the engine's list or is its active item. */
    public boolean isQueued(Music music) {
        return isInQueue(music);
    }

    /** The player's like button: downloads the music as startDownload does. */
    public void like(Activity activity, Music music) {
        startDownload(activity, music);
    }

}
