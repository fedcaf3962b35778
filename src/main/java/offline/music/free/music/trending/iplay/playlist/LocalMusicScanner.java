/*
 * Finds local audio and stores new tracks in the music DAO, then reports progress and results to
 * registered ScanListeners. A full rescan first reads MediaStore. It then walks external storage
 * for mp3 files on a background thread, hands the found paths to MediaScannerConnection, and when
 * every path has been scanned reads MediaStore again. Downloaded mp4 files in the app's download
 * folder are added as LOCAL_MP4 rows, and rows whose files are gone are deleted. Listener
 * callbacks and the result notification run on the main looper through one Handler. scanNewMusic
 * is a lighter path that inserts only MediaStore rows added since the previous call.
 */
package offline.music.free.music.trending.iplay.playlist;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.MusicDao;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.like.engine.MusicDownloadEngine;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.CollectionUtil;
import offline.music.free.music.trending.iplay.util.FileUtils;
import offline.music.free.music.trending.iplay.util.MusicTitleParser;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.NotificationHelper;
import offline.music.free.music.trending.iplay.util.PermissionUtils;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import com.android.common.log.Logger;

public final class LocalMusicScanner implements MediaScannerConnection.OnScanCompletedListener {

    private static final String TAG = LocalMusicScanner.class.getSimpleName();

    /**
     * Process-wide single instance, created eagerly; the constructor is private, so getInstance is
     * the only way in.
     */
    private static LocalMusicScanner INSTANCE = new LocalMusicScanner();

    /**
     * Registered callbacks. A HashSet ignores duplicate registrations, and it is only iterated
     * from code posted to the main looper.
     */
    private Set<ScanListener> listeners;
    /**
     * True from startScan or loadLocalMusic until loadLocalMusic finishes or notifyEmpty runs;
     * isScanning exposes it.
     */
    private boolean scanning;
    /**
     * Paths still waiting for the media scanner. onScanCompleted removes each one, and MediaStore
     * is reloaded once the set is empty.
     */
    private Set<String> scannedPaths;
    /**
     * Milliseconds since the epoch. scanNewMusic only picks up rows added at or after this moment,
     * then moves it to the current time.
     */
    private long lastScanTime = System.currentTimeMillis();
    /**
     * One-shot flag: when set, the next non-empty loadLocalMusic result shows a notification and
     * clears the flag.
     */
    private boolean notifyOnFinish;

    /**
     * Static across the process: the tracks already inserted by scanNewMusic, so a repeat query
     * does not insert them twice. Membership relies on Music's equals.
     */
    private static Set<Music> pendingMusics = new HashSet<>();
    /**
     * Runs on the main looper. what 0 carries the storage walk's result map, 1 is per-file
     * progress with the running count in arg1, and 2 means the walk ended.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    try {
                        // The map is keyed by the same "music" key that scanStorageInBackground
                        // puts into its extension map.
                        Map<String, Set<String>> result = (Map<String, Set<String>>) message.obj;
                        scannedPaths = result.get("music");
                        if (!CollectionUtil.isNullOrEmpty(scannedPaths)) {
                            // Hands every found path to the system media scanner. This object is
                            // the callback, so onScanCompleted fires per path and the last one
                            // triggers loadLocalMusic.
                            MediaScannerConnection.scanFile(AppContext.getContext(), scannedPaths.toArray(new String[scannedPaths.size()]), null,
                                    LocalMusicScanner.this);
                        } else {
                            notifyEmpty();
                        }

                    } catch (java.lang.OutOfMemoryError e) {
                        notifyEmpty();
                        Logger.error(e.toString());
                    }
                    break;

                case 1:
                    if (listeners.size() > 0) {
                        for (ScanListener s : listeners) {
                            s.onFileScanned((String) message.obj, message.arg1);
                        }
                    }
                    break;
                case 2:
                    if (listeners.size() > 0) {
                        for (ScanListener s : listeners) {
                            s.onScanFinished();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Ends the scan with no results: clears scanning and gives every listener an empty list, so
     * UIs waiting on onMusicsLoaded still finish.
     */
    private void notifyEmpty() {
        scanning = false;
        if (listeners.size() > 0) {
            for (ScanListener s : listeners) {
                s.onMusicsLoaded(new ArrayList<>());
            }
        }
    }

    private LocalMusicScanner() {
        listeners = new HashSet<>();
    }

    public static LocalMusicScanner getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing without read-storage permission, so scanning stays as it was. Otherwise it
     * marks the scan as running and starts the file-system walk asynchronously.
     */
    public synchronized void startScan(Context context) {
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
        scanning = true;
        scanStorageInBackground();
    }

    /**
     * Reads MediaStore audio, inserts the tracks not yet stored, adds downloaded mp4 tracks, then
     * posts the result to listeners on the main thread. The call itself runs on the caller's
     * thread.
     */
    private synchronized void loadLocalMusic(Context context) {
        final List<Music> musics = new ArrayList<>();
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            scanning = false;
            return;
        }
        scanning = true;
        MusicDao dao = DataStoreManager.getInstance().getDaoSession().getMusicDao();
        // Keeps rows of any size lasting at least 10000 ms; toMusic checks the same 10-second
        // floor again on each row.
        Cursor cursor = queryAudio(context, MediaStore.Audio.AudioColumns.SIZE + " >= ? AND " + MediaStore.Audio.AudioColumns.DURATION + " >= ?", new String[]{"0", "10000"});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // toMusic returns null for rows already in the DAO, so the list holds only tracks
                // new to the database.
                Music music = toMusic(context, dao, cursor);
                if (music == null) {
                    continue;
                }
                musics.add(music);
            }
            cursor.close();
            try {
                // One transaction for the whole batch. A failure is only printed, and the list is
                // still reported to listeners.
                dao.insertOrReplaceInTx(musics);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These mp4 entries were already inserted one by one in addMp4File; they are appended
            // only for reporting and are not part of the batch insert above.
            Collection<? extends Music> mp4Musics = loadDownloadedMusic(context);
            musics.addAll(mp4Musics);
        }
        // Posted so that listeners and the event bus are reached on the main thread. By the time
        // it runs, scanning has already been cleared below.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (musics.size() > 0) {
                    if (notifyOnFinish) {
                        // The count in the message is the number of newly found tracks, for
                        // example 12 new files gives a string formatted with 12.
                        String msg = AppContext.getContext().getString(R.string.notification_scan_music, musics.size());
                        Intent intent = new Intent("offline.music.free.music.trending.iplay.NOTIFICATION_CLICK");
                        intent.putExtra("extra", "extra_scan_music");

                        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContext.getContext(),
                                9, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationHelper.showNotification(9, "", msg, pendingIntent);
                        notifyOnFinish = false;
                    }
                    // Only posted when something new was stored, so subscribers reload the music
                    // table just when it changed.
                    EventBus.getDefault().post(new DbChangedSubscriber<Music>());
                }
                if (listeners.size() > 0) {
                    for (ScanListener s : listeners) {
                        s.onMusicsLoaded(musics);
                    }
                }
            }
        });
        scanning = false;
        MusicDownloadEngine.getInstance().loadDownloaded();
        // Records under this exact key that a load has completed at least once.
        PrefsUtils.putBoolean2("is_frist", false);
    }

    /**
     * Maps the current cursor row to an unsaved LOCAL_MP3 Music. It returns null when the row
     * lasts under 10000 ms, has an empty path, or its path already exists in the DAO, so callers
     * treat null as skip.
     */
    private synchronized Music toMusic(Context context, MusicDao dao, Cursor cursor) {
        long duration = cursor
                .getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION));
        if (duration < 10000) {
            return null;
        }
        String path = cursor.getString(cursor
                .getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Music temp = dao.queryBuilder().where(MusicDao.Properties.Path.eq(path)).unique();
        if (temp != null) {
            return null;
        }
        String title = cursor.getString(cursor
                .getColumnIndex(MediaStore.Audio.AudioColumns.TITLE));
        String artist = cursor.getString(cursor
                .getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST));
        String album = cursor.getString(cursor
                .getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM));
        long albumId = cursor.getLong(cursor
                .getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID));
        long fileSize = cursor
                .getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE));
        long dateAdded = cursor.getLong(cursor
                .getColumnIndex(MediaStore.Audio.AudioColumns.DATE_ADDED));

        Music music = new Music();
        music.setMusicType(MusicType.LOCAL_MP3);
        music.setTitle(title);
        music.setArtist(artist);
        music.setAlbum(album);

        // The cover path is looked up from the row's album id rather than stored in the row.
        music.setCoverPath(MusicUtils.getAlbumArtPath(context, albumId));

        music.setDuration(duration);
        music.setPath(path);
        music.setFileSize(fileSize);
        music.setDateAdded(dateAdded);
        return music;
    }

    /**
     * Reconciles downloaded tracks with the download folder. It merges LOCAL_MP4 rows and
     * downloaded YOUTUBE rows, deletes those whose file no longer exists, then inserts any .mp4
     * file in the folder not yet known. Only the newly inserted ones are returned; without
     * permission the result is empty.
     */
    private synchronized Collection<? extends Music> loadDownloadedMusic(Context context) {
        ArrayList<Music> musics = new ArrayList<>();
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return musics;
        }
        MusicDao dao = DataStoreManager.getInstance().getDaoSession().getMusicDao();
        List<Music> mp4Musics = dao.queryBuilder().where(MusicDao.Properties.MusicType.eq(MusicType.LOCAL_MP4.ordinal())).list();
        if (mp4Musics == null) {
            mp4Musics = new ArrayList<>();
        }
        List<Music> downloadedMusics = dao.queryBuilder()
                .where(MusicDao.Properties.MusicType.eq(MusicType.YOUTUBE.ordinal()),
                        MusicDao.Properties.Downloaded.eq(true)).list();
        if (downloadedMusics != null && downloadedMusics.size() > 0) {
            mp4Musics.addAll(downloadedMusics);
        }
        // remove entries whose file was deleted
        for (Music music : mp4Musics) {
            File file = new File(music.getDownloadPath());
            if (!file.exists()) {
                FileUtils.deleteFile(file);
                dao.delete(music);
            }
        }

        File audioFolder = new File(FileUtils.getDownloadDir());
        if (audioFolder.exists()) {
            // mp4Musics is passed as the duplicate list and grows as files are inserted, so each
            // file is compared against both stored and just-added entries.
            for (File file : audioFolder.listFiles()) {
                addMp4File(file, musics, dao, mp4Musics);
            }
        }
        return musics;
    }

    /**
     * Skips anything not ending in ".mp4" and any file whose absolute path equals a known download
     * path. Otherwise it builds a LOCAL_MP4 entry, inserts it, and records it in both lists.
     */
    private synchronized void addMp4File(File file, List<Music> list, MusicDao dao, List<Music> duplicated) {
        if (!file.getName().endsWith(".mp4")) {
            return;
        }
        for (Music music : duplicated) {
            if (file.getAbsolutePath().equals(music.getDownloadPath())) {
                return;
            }
        }

        Music music = new Music();
        music.setMusicType(MusicType.LOCAL_MP4);
        // Drops the four-character extension, so "Song - Singer.mp4" becomes the title "Song -
        // Singer", from which the artist is then parsed.
        music.setTitle(file.getName().substring(0, file.getName().length() - 4));
        music.setPath(file.getAbsolutePath());
        music.setFileSize(file.length());
        music.setDownloaded(false);
        music.setArtist(MusicTitleParser.parseArtist(music.getTitle(), 0));
        music.setAlbum("<unknown>");
        try {
            // The DAO insert returns the new row id, which becomes the music id. The entry is only
            // added to the lists if the insert succeeded.
            music.setMusicId(dao.insert(music));
            list.add(music);
            duplicated.add(music);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * Each call creates a new single-thread executor, so the walk never blocks the caller. The
     * scanner reports back only through the handler messages handled above.
     */
    private synchronized void scanStorageInBackground() {
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                Map<String, Set<String>> extensionMap = new HashMap<>();
                Set<String> extensionSet = new HashSet<>();
                extensionSet.add("mp3");
                extensionMap.put("music", extensionSet);

                new MusicScanner.Builder(handler).
                        setRootPath(Environment.getExternalStorageDirectory().getPath()).
                        setExtensionMap(extensionMap).
                        build().
                        scan();
            }
        });
    }

    /**
     * Queries external audio with a fixed projection matching the columns toMusic reads, sorted by
     * the title key.
     */
    private synchronized Cursor queryAudio(Context context, String selection, String[] selectionArgs) {
        return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Audio.AudioColumns._ID,
                        MediaStore.Audio.AudioColumns.TITLE,
                        MediaStore.Audio.AudioColumns.ARTIST,
                        MediaStore.Audio.AudioColumns.ARTIST_ID,
                        MediaStore.Audio.AudioColumns.ALBUM,
                        MediaStore.Audio.AudioColumns.ALBUM_ID,
                        MediaStore.Audio.AudioColumns.DATA,
                        MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                        MediaStore.Audio.AudioColumns.SIZE,
                        MediaStore.Audio.AudioColumns.DURATION,
                        MediaStore.Audio.AudioColumns.DATE_ADDED,
                        MediaStore.Audio.AudioColumns.DATE_MODIFIED},
                selection,
                selectionArgs, MediaStore.Audio.AudioColumns.TITLE_KEY);
    }

    /**
     * Inserts MediaStore audio added since the last call and returns true if anything was
     * inserted. Tracks that toMusic rejects, files directly inside the download folder, and tracks
     * already in pendingMusics are skipped. lastScanTime moves forward in every case, including
     * failure.
     */
    public boolean scanNewMusic(Context context) {
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    MediaStore.Files.FileColumns.DATE_ADDED + " >= ?",
                    new String[]{String.valueOf((lastScanTime / 1000))},
                    MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
            if (cursor != null && cursor.getCount() > 0) {
                List<Music> musics = new ArrayList<>();
                MusicDao musicDao = DataStoreManager.getInstance().getDaoSession().getMusicDao();
                while (cursor.moveToNext()) {
                    Music music = LocalMusicScanner.getInstance().toMusic(context, musicDao, cursor);
                    if (music == null || TextUtils.isEmpty(music.getPath())) {
                        continue;
                    }
                    File file = new File(music.getPath());
                    // getDownloadDir is compared with a trailing slash added to the parent path,
                    // so only files directly in that folder are excluded; those are handled as
                    // downloads elsewhere.
                    if (TextUtils.equals(FileUtils.getDownloadDir(), file.getParent() + "/")) {
                        continue;
                    }
                    if (pendingMusics.contains(music)) {
                        continue;
                    }
                    musics.add(music);
                }
                if (musics.size() > 0) {
                    musicDao.insertInTx(musics);
                    pendingMusics.addAll(musics);
                    return true;
                }
            }
            return false;
        } catch (SecurityException e) {
            Logger.error(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            lastScanTime = System.currentTimeMillis();
        }
        return false;
    }

    /**
     * Only when the preference allows scanning. It reloads from MediaStore at once, then starts
     * the file-system walk, which reloads again after the media scanner has seen every found path.
     */
    public void rescanMusic(Context context) {
        if (AppPrefs.isScanAllowed()) {
            loadLocalMusic(context);
            startScan(context);
        }
    }

    public void setNotifyOnFinish(boolean notifyOnFinish) {
        this.notifyOnFinish = notifyOnFinish;
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * Null listeners are ignored, and adding the same listener twice keeps one entry.
     */
    public void addListener(ScanListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ScanListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Called once per path handed to scanFile. Paths not in the set are ignored, and when the set
     * empties, MediaStore is reloaded from the application context.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (scannedPaths != null) {
            scannedPaths.remove(path);
            if (scannedPaths.size() <= 0) {
                loadLocalMusic(AppContext.getContext());
            }
        }
    }
}
