/*
 * Static helpers that keep the database rows for songs (Music), play lists (PlayList) and their
 * join rows (PlayMusicTable, keyed by music id and play list id) in step with files on disk, the
 * media scanner and the application's cache and preload store. Several removals delete join rows
 * first, then count the song's remaining join rows to decide whether the Music row is deleted or
 * only updated. Background writes run in Observables subscribed on the io scheduler and observed
 * on the main thread, where DbChangedSubscriber, toasts, notification refreshes and EventBus posts
 * of MusicHolder or PlayListHolder report the change. saveMusic must run before a song's id is
 * used in join rows, and refreshCoverPath keeps a list's cover in step with its tracks after
 * removals.
 */
package offline.music.free.music.trending.iplay.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.android.common.log.Logger;
import com.android.business.subscriber.BaseSubscriber;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.application.HelloFreeMusicApplication;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.DaoSession;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.MusicDao;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayListDao;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTable;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTableDao;
import offline.music.free.music.trending.iplay.data.CustomVideoData;
import offline.music.free.music.trending.iplay.data.HashComparator;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.like.engine.MusicDownloadEngine;
import offline.music.free.music.trending.iplay.notification.NotifyManagerHolder;
import offline.music.free.music.trending.iplay.wrapper.MusicHolder;
import offline.music.free.music.trending.iplay.wrapper.PlayListHolder;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds no state; every member is static and reads the shared DaoSession from DataStoreManager,
 * except toggleFavorite, which asks for a fresh one.
 */
public class MusicUtils {
    /**
     * The album id becomes the last path segment of the album art content URI, so album 7 resolves
     * to the albumart entry with id 7.
     */
    public static Uri albumArtUri(long id) {
        return ContentUris.withAppendedId(Uri
                .parse("content://media/external/audio/albumart"), id);
    }

    /**
     * On KitKat and later only the one path is rescanned; on older versions the whole external
     * storage root is announced as mounted, which makes the system rescan all of it.
     */
    public static void scanFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Passing null MIME types lets the scanner infer the type from the file extension; the
            // completion callback does nothing.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {

                }
            });
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    /**
     * Removes the song from the database: its Music row first, then every join row that puts it in
     * any play list, then the download engine's entry if it was downloaded. Files on disk are left
     * alone; deleteLocalFile handles those.
     */
    public static void deleteMusic(Music music) {
        DaoSession daoSession = DataStoreManager.getInstance().getDaoSession();
        MusicDao musicDao = daoSession.getMusicDao();
        PlayMusicTableDao tableDao = daoSession.getPlayMusicTableDao();
        musicDao.delete(music);
        // The query uses the id still held by the in-memory object, so it matches rows in all play
        // lists, not only one.
        List<PlayMusicTable> tables = tableDao.queryBuilder()
                .where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                .list();
        tableDao.deleteInTx(tables);
        if (music.isDownloaded()) {
            MusicDownloadEngine.getInstance().remove(music);
        }
    }

    /**
     * Returns true when the file is gone afterwards, whether it was deleted now or was already
     * missing; false only when the file exists and File.delete fails. LOCAL_MP3 songs use getPath,
     * every other type uses getDownloadPath.
     */
    public static boolean deleteLocalFile(Context context, Music music) {
        boolean deleted = false;
        if (music.getMusicType() == MusicType.LOCAL_MP3) {
            File file = new File(music.getPath());
            if (file.exists()) {
                if (file.delete()) {
                    // The scan follows the delete so the media store drops its entry for the
                    // missing file.
                    scanFile(context, file);
                    deleted = true;
                }
            } else {
                deleted = true;
            }
        } else {
            File file = new File(music.getDownloadPath());
            if (file.exists()) {
                if (file.delete()) {
                    scanFile(context, file);
                    deleted = true;
                }
            } else {
                deleted = true;
            }
            // FileDownloadUtils derives the downloader's temporary file from the download path; a
            // leftover partial download is removed, and its result does not affect the return
            // value.
            File temp = new File(FileDownloadUtils.getTempPath(music.getDownloadPath()));
            if (temp.exists()) {
                temp.delete();
            }
        }
        return deleted;
    }

    /**
     * Takes the song out of the DOWNLOAD list only. If no other list still holds it, the Music row
     * is deleted and a MusicHolder is posted; otherwise the row stays with its downloaded flag
     * cleared.
     */
    public static void removeFromDownloads(Music playMusic) {
        DaoSession daoSession = DataStoreManager.getInstance().getDaoSession();
        MusicDao musicDao = daoSession.getMusicDao();
        PlayListDao playListDao = daoSession.getPlayListDao();
        PlayMusicTableDao tableDao = daoSession.getPlayMusicTableDao();
        // A DOWNLOAD play list must exist, since its id is read right after this query.
        PlayList playList = playListDao.queryBuilder().where(PlayListDao.Properties.LocalPlayListType
                .eq(LocalPlayListType.DOWNLOAD.ordinal()))
                .unique();
        List<PlayMusicTable> tableList = tableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(playMusic.getMusicId()),
                PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId())).list();
        tableDao.deleteInTx(tableList);
        // Counts join rows across all lists. Example: a song in DOWNLOAD and one custom list has
        // count 1 after the delete above, so it is kept and only marked as not downloaded.
        long count = tableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(playMusic.getMusicId()))
                .count();
        if (count <= 0) {
            musicDao.delete(playMusic);
            EventBus.getDefault().post(new MusicHolder(playMusic));
        } else {
            playMusic.setDownloaded(false);
            musicDao.update(playMusic);
        }
    }

    /**
     * Only SOUND_CLOUD songs with a non-empty online URL can be cached; the application's cache is
     * asked by that URL, and every other case answers false.
     */
    public static boolean isCached(Context context, Music music) {
        if (music == null) return false;
        if (music.getMusicType() == MusicType.SOUND_CLOUD) {
            String url = music.getOnlineMusicUrl();
            if (!TextUtils.isEmpty(url)) {
                return HelloFreeMusicApplication.from(context).isCached(url);
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Same rule as isCached, but asks the application's preload store instead of its cache.
     */
    public static boolean isPreloaded(Context context, Music music) {
        if (music == null) return false;
        if (music.getMusicType() == MusicType.SOUND_CLOUD) {
            String url = music.getOnlineMusicUrl();
            if (!TextUtils.isEmpty(url)) {
                return HelloFreeMusicApplication.from(context).isPreloaded(url);
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Deletes the preloaded file for a SOUND_CLOUD song's URL when one exists; the result of
     * File.delete is ignored.
     */
    public static void deletePreload(Context context, Music music) {
        if (music == null) return;
        if (!isPreloaded(context, music)) return;
        if (music.getMusicType() != MusicType.SOUND_CLOUD) return;
        String onlineMusicUrl = music.getOnlineMusicUrl();
        File preloadedFile = HelloFreeMusicApplication.from(context).getPreloadedFile(onlineMusicUrl);
        if (preloadedFile != null && preloadedFile.exists()) {
            preloadedFile.delete();
        }
    }

    /**
     * Never returns null: an album art URI that FileUtils cannot resolve to a path gives an empty
     * string.
     */
    public static String getAlbumArtPath(Context context, long albumId) {
        Uri uri = albumArtUri(albumId);
        String path = FileUtils.getPathFromUri(context, uri);
        if (path == null) {
            path = "";
        }
        return path;
    }

    /**
     * Makes sure the song has a database id, writing it into the passed object. A song already
     * saved is left alone; a row with the same path lends its id; a YouTube song can take over an
     * earlier LOCAL_MP4 row for its downloaded file; otherwise a new row is inserted with
     * defaults.
     */
    public static void saveMusic(Music music) {
        if (music == null)
            return;
        Long musicId = music.getMusicId();
        // A null or negative id counts as not yet saved; zero or more is taken as an existing row
        // and nothing is written.
        if (musicId != null && musicId >= 0) {
            return;
        }
        DaoSession daoSession = DataStoreManager.getInstance().getDaoSession();
        MusicDao musicDao = daoSession.getMusicDao();
        Music exist = musicDao.queryBuilder().where(MusicDao.Properties.Path.eq(music.getPath()))
                .unique();
        if (exist != null) {
            music.setMusicId(exist.getMusicId());
            return;
        }
        if (music.getMusicType() == MusicType.YOUTUBE) {
            // A YouTube download may already sit in the database as a local MP4 row whose path
            // equals this song's download path.
            Music oldDownloaded = musicDao.queryBuilder().where(MusicDao.Properties.Path.eq(music.getDownloadPath()),
                    MusicDao.Properties.MusicType.eq(MusicType.LOCAL_MP4.ordinal())).unique();
            if (oldDownloaded != null) {
                // That row is turned into the YouTube song: online path, YOUTUBE type and
                // downloaded flag, keeping its old cover unless the new one is non-empty.
                oldDownloaded.setPath(music.getPath());
                oldDownloaded.setMusicType(MusicType.YOUTUBE);
                if (!TextUtils.isEmpty(music.getCoverPath())) {
                    oldDownloaded.setCoverPath(music.getCoverPath());
                }
                oldDownloaded.setDownloaded(true);
                // The caller's object is marked downloaded and given the stored file size and the
                // reused id, so it matches the updated row.
                music.setDownloaded(true);
                music.setFileSize(oldDownloaded.getFileSize());
                musicDao.update(oldDownloaded);
                // Runs after the update so the join row points at a row that already has the
                // YOUTUBE type, which addToDownloadPlayList checks on the object it is given.
                addToDownloadPlayList(oldDownloaded);
                music.setMusicId(oldDownloaded.getMusicId());
                return;
            }
        }
        String author = music.getArtist();
        String cover = music.getCoverPath();
        // Missing artist becomes "<unknown>" and a missing cover becomes "", while the album is
        // always overwritten with "<unknown>".
        author = TextUtils.isEmpty(author) ? "<unknown>" : author;
        cover = TextUtils.isEmpty(cover) ? "" : cover;
        music.setArtist(author);
        music.setAlbum("<unknown>");
        music.setCoverPath(cover);
        // Clearing the id lets insert assign a new key instead of writing a negative id such as -1
        // as the key; the returned row id is then stored back.
        music.setMusicId(null);
        Long id = musicDao.insert(music);
        music.setMusicId(id);
    }

    /**
     * Adds a YOUTUBE song to the DOWNLOAD list once. Nothing happens when the list does not exist
     * or the pair already has a join row; otherwise the row is inserted, the download engine
     * reloads its downloaded set and a MusicHolder is posted through ThreadUtils.runOnIoThread.
     */
    private static void addToDownloadPlayList(final Music add) {
        if (add == null) return;
        if (add.getMusicType() != MusicType.YOUTUBE) return;
        DaoSession daoSession = DataStoreManager.getInstance().getDaoSession();
        PlayListDao playListDao = daoSession.getPlayListDao();
        PlayList download = playListDao.queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal()))
                .unique();
        if (download == null) return;
        PlayMusicTableDao tableDao = daoSession.getPlayMusicTableDao();
        PlayMusicTable isInPlayList = tableDao.queryBuilder()
                .where(PlayMusicTableDao.Properties.PlayListId.eq(download.getPlayListId()),
                        PlayMusicTableDao.Properties.MusicId.eq(add.getMusicId()))
                .unique();
        if (isInPlayList == null) {
            PlayMusicTable newTable = new PlayMusicTable(null, download.getPlayListId(), 0, System.currentTimeMillis(), add.getMusicId());
            daoSession.getPlayMusicTableDao().insert(newTable);
            MusicDownloadEngine.getInstance().loadDownloaded();
            ThreadUtils.runOnIoThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MusicHolder(add));
                }
            });
        }
    }

    /**
     * Returns a cold Observable: nothing is deleted until it is subscribed, and it runs on the
     * subscriber's thread since no scheduler is set. For each list the PlayList row is deleted,
     * then its join rows, emitting null once per list.
     */
    public static Observable<Void> deletePlayLists(final PlayList... playLists) {
        final DaoSession daoSession = DataStoreManager.getInstance().getDaoSession();
        final PlayListDao playListDao = daoSession.getPlayListDao();
        final PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();
        Observable<PlayList> deleteList = Observable.from(playLists);
        return deleteList.map(new Func1<PlayList, List<PlayMusicTable>>() {
            @Override
            public List<PlayMusicTable> call(PlayList playList) {
                //delete from db
                playListDao.delete(playList);
                //return tables
                return playList.getPlayMusicTables();
            }
        }).retry(100L).map(new Func1<List<PlayMusicTable>, Void>() {
            @Override
            public Void call(List<PlayMusicTable> tables) {
                //delete relative tables
                playMusicTableDao.deleteInTx(tables);
                return null;
            }
        });
    }

    /**
     * Also cold and on the subscriber's thread: each online list's row is deleted, then
     * DataStoreManager.removeOnlinePlayList is called, and the list is emitted.
     */
    public static Observable<OnlinePlayList> deleteOnlinePlayLists(OnlinePlayList... onlinePlayLists) {
        return Observable.from(onlinePlayLists)
                .map(new Func1<OnlinePlayList, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(OnlinePlayList onlinePlayList) {
                        DataStoreManager.getInstance().getDaoSession()
                                .getOnlinePlayListDao().deleteInTx(onlinePlayList);
                        return onlinePlayList;
                    }
                })
                .doOnNext(new Action1<OnlinePlayList>() {
                    @Override
                    public void call(OnlinePlayList onlinePlayList) {
                        DataStoreManager.getInstance().removeOnlinePlayList(onlinePlayList);
                    }
                });
    }

    /**
     * Loads every song that is LOCAL_MP3, LOCAL_MP4 or flagged downloaded (any of the three), as
     * one list, querying on the io scheduler and delivering on the main thread.
     */
    public static Observable<List<Music>> loadLocalMusic(final String playListId) {
        final Observable<List<Music>> rxQuery = DataStoreManager.getInstance().getDaoSession()
                .getMusicDao().queryBuilder()
                .whereOr(MusicDao.Properties.MusicType.eq(MusicType.LOCAL_MP3.ordinal()),
                        MusicDao.Properties.MusicType.eq(MusicType.LOCAL_MP4.ordinal()),
                        MusicDao.Properties.Downloaded.eq(true))
                .rx()
                .list()
                .map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> musics) {
                        // A null playListId leaves the songs' playing list ids as they were;
                        // otherwise every song is stamped with it.
                        if (playListId != null && musics != null && musics.size() > 0) {
                            for (Music music : musics) {
                                music.setPlayingListId(playListId);
                            }
                        }
                        return musics;
                    }
                });
        return rxQuery.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the songs of the DOWNLOAD list, drops repeats by equals and songs not flagged
     * downloaded, and emits them in batches of up to 100, so 250 downloaded songs arrive as lists
     * of 100, 100 and 50.
     */
    public static Observable<List<Music>> loadDownloadedMusics() {
        Observable<List<Music>> rx = DataStoreManager.getInstance().getDaoSession()
                .getPlayListDao()
                .queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal()))
                .rx()
                .unique()
                .flatMap(new Func1<PlayList, Observable<Music>>() {
                    @Override
                    public Observable<Music> call(PlayList playList) {
                        return Observable.from(playList.getMusics());
                    }
                })
                .distinct()
                .filter(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        return music.isDownloaded();
                    }
                })
                .buffer(100);
        return rx.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fire-and-forget toggle of the song's place in the FAVORITE list. In the background the song
     * is saved, then its join row in FAVORITE is removed if present (result false) or inserted
     * (result true); on the main thread a toast names the outcome and the notification is
     * refreshed.
     */
    public static void toggleFavorite(final Music music) {
        if (music == null) return;
        Observable.just(music)
                .map(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        // Uses the session from getFreshDaoSession(false) rather than the shared
                        // getDaoSession used elsewhere in this class.
                        DaoSession daoSession = DataStoreManager.getInstance().getFreshDaoSession(false);
                        PlayList favoriteList = daoSession.getPlayListDao()
                                .queryBuilder()
                                .where(PlayListDao.Properties.LocalPlayListType.eq(
                                        LocalPlayListType.FAVORITE.ordinal()))
                                .unique();
                        PlayMusicTableDao tableDao = daoSession.getPlayMusicTableDao();
                        // Must come before the join-row query, because saveMusic is what gives a
                        // new song its id.
                        MusicUtils.saveMusic(music);
                        PlayMusicTable existsTable = tableDao.queryBuilder().where(
                                PlayMusicTableDao.Properties.PlayListId.eq(favoriteList.getPlayListId()),
                                PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                .unique();
                        boolean favorite;
                        if (existsTable != null) {
                            favorite = false;
                            tableDao.delete(existsTable);
                            DataStoreManager tableDao1 = DataStoreManager.getInstance();
                            // Besides the database row, the song is also removed through
                            // DataStoreManager.removeMusic, and added back through addMusic in the
                            // other branch.
                            tableDao1.removeMusic(music);
                        } else {
                            favorite = true;
                            List<PlayMusicTable> tables = favoriteList.getPlayMusicTables();
                            PlayMusicTable addToFavorite =
                                    new PlayMusicTable(null, favoriteList.getPlayListId(), 0, System
                                            .currentTimeMillis(), music.getMusicId());
                            // The insert is skipped when the list's loaded relation already holds
                            // an equal row, yet the result is still true, so the toast still
                            // reports it as added.
                            if (tables == null || !tables.contains(addToFavorite)) {
                                tableDao.insert(addToFavorite);
                                DataStoreManager.getInstance().addMusic(music);
                                AppPrefs.setFavoriteAdded();
                                // A FAVORITE list with no cover takes one from its tracks once a
                                // song is added.
                                if (TextUtils.isEmpty(favoriteList.getCoverPath())) {
                                    refreshCoverPath(favoriteList);
                                }
                            }
                        }
                        return favorite;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Boolean>("MUSIC_FAVORITE_EVENT") {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        Toast.makeText(AppContext.getContext(), aBoolean ? R.string.toast_add_favorite
                                : R.string.toast_remove_favorite, Toast.LENGTH_SHORT).show();
                        NotifyManagerHolder.getInstance().updateNotification();
                    }
                });
    }

    /**
     * Returns the first non-empty cover in list order, or "" for a null or empty list or when no
     * song has a cover.
     */
    public static String getFirstCoverPath(List<Music> list) {
        String coverPath = "";
        if (CollectionUtil.isNullOrEmpty(list)) {
            return coverPath;
        }
        for (Music music : list) {
            String cp = music.getCoverPath();
            if (!TextUtils.isEmpty(cp) && !TextUtils.isEmpty(cp)) {
                coverPath = cp;
                break;
            }
        }
        return coverPath;
    }

    /**
     * Removes one song from one list in the background. Only SOUND_CLOUD and YOUTUBE songs can
     * lose their Music row and cache, and only when no list holds them any more; local songs keep
     * their row. On the main thread the song is dropped from DataStoreManager if it holds it, and
     * on completion a toast is shown and the list cover refreshed.
     */
    public static void removeMusicFromPlayList(final PlayList playList, Music currentDelete, final Context context) {
        DaoSession daoSession = DataStoreManager.getInstance().getDaoSession();
        final PlayMusicTableDao tableDao = daoSession.getPlayMusicTableDao();
        final MusicDao musicDao = daoSession.getMusicDao();
        Observable.just(currentDelete)
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        List<PlayMusicTable> remove = tableDao.queryBuilder().where(
                                PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                                PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                .list();
                        tableDao.deleteInTx(remove);
                        // Example: a YouTube song in FAVORITE and a custom list, removed from
                        // FAVORITE, still has count 1; isInFavoriteOrCustom then finds the custom
                        // list, so needCache is set true and the row updated.
                        if (music.getMusicType() == MusicType.SOUND_CLOUD || music.getMusicType() == MusicType.YOUTUBE) {
                            long count = tableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                    .count();
                            if (count <= 0) {
                                MusicUtils.deleteCache(context, music);
                                musicDao.delete(music);
                            } else {
                                if (MusicUtils.isInFavoriteOrCustom(music)) {
                                    music.setNeedCache(true);
                                } else {
                                    music.setNeedCache(false);
                                }
                                musicDao.update(music);
                            }
                        }
                        return music;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Music>(playList.getLocalPlayListType() == LocalPlayListType.FAVORITE
                        ? "MUSIC_FAVORITE_EVENT" : "DELETE_MUSIC_EVENT") {
                    @Override
                    public void onNext(Music music) {
                        super.onNext(music);
                        if (DataStoreManager.getInstance().containsMusic(music)) {
                            DataStoreManager.getInstance().removeMusic(music);
                            NotifyManagerHolder.getInstance().updateNotification();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        Toast.makeText(AppContext.getContext(), R.string.toast_delete_music_successful,
                                Toast.LENGTH_SHORT).show();
                        refreshCoverPath(playList);
                    }
                });
    }

    /**
     * Batch form of removeMusicFromPlayList, done in one background pass with the same row and
     * cache rules per song. It shows no toast, and the cover is refreshed only when a removed
     * song's cover equals the list's current cover.
     */
    public static void removeMusicsFromPlayList(final PlayList playList, List<Music> musics, final Context context) {
        DaoSession daoSession = DataStoreManager.getInstance().getDaoSession();
        final PlayMusicTableDao tableDao = daoSession.getPlayMusicTableDao();
        final MusicDao musicDao = daoSession.getMusicDao();
        Observable.just(musics)
                .map(new Func1<List<Music>, Boolean>() {
                    @Override
                    public Boolean call(List<Music> musics) {
                        boolean deleteCurrentCover = false;
                        for (Music music : musics) {
                            List<PlayMusicTable> remove = tableDao.queryBuilder().where(
                                    PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                                    PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                    .list();
                            tableDao.deleteInTx(remove);
                            if (music.getMusicType() == MusicType.SOUND_CLOUD || music.getMusicType() == MusicType
                                    .YOUTUBE) {
                                long count = tableDao.queryBuilder().where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                        .count();
                                if (count <= 0) {
                                    MusicUtils.deleteCache(context, music);
                                    musicDao.delete(music);
                                } else {
                                    if (MusicUtils.isInFavoriteOrCustom(music)) {
                                        music.setNeedCache(true);
                                    } else {
                                        music.setNeedCache(false);
                                    }
                                    musicDao.update(music);
                                }
                            }
                            // TextUtils.equals treats two nulls as equal, so a list and song that
                            // both lack a cover also trigger the refresh.
                            if (TextUtils.equals(playList.getCoverPath(), music.getCoverPath())) {
                                deleteCurrentCover = true;
                            }
                            // For the FAVORITE list the in-memory removal happens in the
                            // background pass, and the notification refresh is handed to
                            // ThreadUtils.runOnIoThread.
                            if (playList.getLocalPlayListType() == LocalPlayListType.FAVORITE
                                    && DataStoreManager.getInstance().containsMusic(music)) {
                                DataStoreManager.getInstance().removeMusic(music);
                                ThreadUtils.runOnIoThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        NotifyManagerHolder.getInstance().updateNotification();
                                    }
                                });
                            }
                        }
                        return deleteCurrentCover;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Boolean>(playList.getLocalPlayListType() == LocalPlayListType.FAVORITE ?
                        "MUSIC_FAVORITE_EVENT" : "DELETE_MUSIC_EVENT") {
                    @Override
                    public void onNext(Boolean cover) {
                        super.onNext(cover);
                        if (cover) {
                            refreshCoverPath(playList);
                        }
                    }
                });
    }

    /**
     * Joins ids as "a, b, c" (comma and space) by stripping the brackets from List.toString. A
     * null or empty list gives "", and any other exception is logged with "" returned.
     */
    public static String joinStrings(List<String> ids, boolean isSort) {
        String idStr = "";
        try {
            if (ids != null && ids.size() > 0) {
                // Lists longer than 50 are cut to their first 49 ids, so 60 ids give 49; exactly
                // 50 are all kept.
                if (ids.size() > 50) {
                    ids = ids.subList(0, 49);
                }
                //sort
                if (isSort) {
                    // Sorting works in place, so through the subList view the caller's list is
                    // reordered too; an IllegalArgumentException from the comparator is printed
                    // and the order it reached is used.
                    try {
                        Collections.sort(ids, HashComparator.INSTANCE);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                idStr = ids.toString();
                if (idStr.startsWith("[") && idStr.endsWith("]")) {
                    idStr = idStr.substring(1, idStr.length() - 1);
                }
            }
        } catch (Exception e) {
            Logger.error(e.toString());
        }
        return idStr;
    }

    /**
     * Joins the video ids of at most the first 50 entries with "," and no spaces or trailing
     * comma, so three videos give "a,b,c" and an empty list gives "".
     */
    public static String joinVideoIds(List<CustomVideoData> videos) {
        StringBuilder ids = new StringBuilder();
        int size = videos.size();
        if (size > 50) {
            size = 50;
        }
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                ids.append(videos.get(i).getVideoId());
            } else {
                ids.append(videos.get(i).getVideoId());
                ids.append(",");
            }
        }
        return ids.toString();
    }

    /**
     * True when any of the song's join rows belongs to a FAVORITE or CUSTOM list; one play list
     * query runs per join row until the first match. A null song gives false.
     */
    public static boolean isInFavoriteOrCustom(Music music) {
        if (music == null) return false;
        PlayMusicTableDao playMusicTableDao = DataStoreManager.getInstance().getDaoSession().getPlayMusicTableDao();
        PlayListDao playListDao = DataStoreManager.getInstance().getDaoSession().getPlayListDao();
        List<PlayMusicTable> fromPlayLists = playMusicTableDao.queryBuilder()
                .where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                .list();
        for (PlayMusicTable table : fromPlayLists) {
            PlayList retList = playListDao.queryBuilder()
                    .where(PlayListDao.Properties.PlayListId.eq(table.getPlayListId()),
                            playListDao.queryBuilder().or(PlayListDao.Properties.LocalPlayListType.eq
                                            (LocalPlayListType.FAVORITE.ordinal()),
                                    PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal())))
                    .unique();
            if (retList != null) return true;
        }
        return false;
    }

    /**
     * True only when the USE_IN_APP_PLAYER preference is off and online mode is disabled.
     */
    public static boolean useExternalPlayer() {
        return !PrefsUtils.getBoolean2("USE_IN_APP_PLAYER", false) &&
                !AppPrefs.isOnlineEnabled();
    }

    /**
     * Any one of online mode, the in-app preference, a non-YouTube type or a downloaded file
     * allows in-app playback; for a YouTube song not yet downloaded this is the opposite of
     * useExternalPlayer.
     */
    public static boolean canPlayInApp(Music music) {
        return music != null && (AppPrefs.isOnlineEnabled() ||
                PrefsUtils.getBoolean2("USE_IN_APP_PLAYER", false)
                || music.getMusicType() != MusicType.YOUTUBE || music.isDownloaded());
    }

    /**
     * Deletes the cached file for a SOUND_CLOUD song's URL when one exists; the result of
     * File.delete is ignored.
     */
    public static void deleteCache(Context context, Music music) {
        if (music == null) return;
        if (!isCached(context, music)) return;
        if (music.getMusicType() != MusicType.SOUND_CLOUD) return;
        String onlineMusicUrl = music.getOnlineMusicUrl();
        File cachedFile = HelloFreeMusicApplication.from(context).getCachedFile(onlineMusicUrl);
        if (cachedFile != null && cachedFile.exists()) {
            cachedFile.delete();
        }
    }

    /**
     * A RECENT_PLAY list that already has a cover keeps it. Otherwise the first non-empty track
     * cover is taken, and an empty list clears the cover. The list is written, and PlayListHolder
     * posted, only when the cover changed.
     */
    public static void refreshCoverPath(PlayList playList) {
        if (playList == null) return;
        if (playList.getLocalPlayListType() == LocalPlayListType.RECENT_PLAY) {
            if (!TextUtils.isEmpty(playList.getCoverPath()))
                return;
        }
        List<Music> musics = playList.getMusics();
        String currentPath;
        boolean update = false;
        // When every track lacks a cover, the loop finds nothing, the old cover stays and nothing
        // is written.
        if (musics != null && musics.size() > 0) {
            // the first non-empty cover becomes the play list cover
            for (Music music : musics) {
                currentPath = music.getCoverPath();
                if (TextUtils.isEmpty(currentPath)) {
                    continue;
                }
                if (!TextUtils.equals(currentPath, playList.getCoverPath())) {
                    playList.setCoverPath(currentPath);
                    update = true;
                }
                // Stops at the first non-empty cover even when it already matches, so later tracks
                // are never considered.
                break;
            }
        } else {
            playList.setCoverPath("");
            update = true;
        }
        if (update) {
            // The in-memory list is already changed; the database write runs on the io scheduler
            // and PlayListHolder is posted on the main thread after it succeeds.
            DataStoreManager.getInstance()
                    .getDaoSession()
                    .getPlayListDao()
                    .rx()
                    .update(playList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<PlayList>() {
                        @Override
                        public void onNext(PlayList playList) {
                            super.onNext(playList);
                            EventBus.getDefault().post(new PlayListHolder(playList));
                        }
                    });
        }
    }
}
