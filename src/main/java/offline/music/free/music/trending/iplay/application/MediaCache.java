/*
 * Maps each url to a file named by the hex MD5 of the url, inside one of two folders under the
 * external cache dir, or under the internal cache dir when external storage is missing. init must
 * run before files are written so both folders exist. isCached and isPreloaded only test the
 * file's presence and size, and trim keeps each folder under the size cap.
 */
package offline.music.free.music.trending.iplay.application;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Media files kept for online tracks, one file per url: "cached" holds tracks kept after play,
 * "preload" tracks fetched ahead. A file counts only when it exists and is not empty.
 */
public class MediaCache {

    /** SAVE_FILE_CACHE trims each folder to this size, oldest files first. */
    static final long MAX_BYTES = 256L * 1024 * 1024;

    private final File cachedDir;
    private final File preloadDir;

    MediaCache(Context context) {
        // getExternalCacheDir returns null when shared storage is unavailable, so the app's
        // private cache dir is used instead.
        File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        cachedDir = new File(root, "media/cached");
        preloadDir = new File(root, "media/preload");
    }

    public void init() {
        cachedDir.mkdirs();
        preloadDir.mkdirs();
    }

    public boolean isCached(String url) {
        return hasContent(getCachedFile(url));
    }

    public boolean isPreloaded(String url) {
        return hasContent(getPreloadedFile(url));
    }

    public File getCachedFile(String url) {
        return new File(cachedDir, key(url));
    }

    public File getPreloadedFile(String url) {
        return new File(preloadDir, key(url));
    }

    public void trim() {
        trim(cachedDir, MAX_BYTES);
        trim(preloadDir, MAX_BYTES);
    }

    /**
     * Keeps the newest files while the running total fits. Example with a 10 MB cap and files of
     * 4, 5, 3 and 1 MB, newest first: the totals are 4, 9, 12 and 13, so the 3 MB and 1 MB files
     * are deleted, because total counts every file seen, including deleted ones.
     */
    static void trim(File dir, long maxBytes) {
        File[] files = dir.listFiles();
        // listFiles returns null when the folder is missing or unreadable, and then nothing is
        // trimmed.
        if (files == null) return;
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a sorts by lastModified descending, so the newest file comes
                // first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        long total = 0;
        for (File file : files) {
            total += file.length();
            if (total > maxBytes) file.delete();
        }
    }

    private static boolean hasContent(File file) {
        return file.isFile() && file.length() > 0;
    }

    private static String key(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            // BigInteger drops leading zero bytes, so %032x pads the value back to 32 hex digits
            // and every key has the same length.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Used if MD5 or UTF-8 is unavailable: the decimal hash code, which different urls can
            // share.
            return String.valueOf(url.hashCode());
        }
    }
}
