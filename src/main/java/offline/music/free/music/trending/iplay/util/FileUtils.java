/*
 * Resolves the app's cache, storage and download folders, creating them when absent, deletes files
 * and folder trees, and turns uris into file paths. deleteFile and clearDirectory call each other
 * to remove a tree depth first, and formatArtistAlbum joins track labels.
 */
package offline.music.free.music.trending.iplay.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * The app's folders, file deletion and path lookup for uris.
 */
public class FileUtils {

    /** The app's cache folder (network cache, crops, request cache). */
    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    /** The app's own storage folder: the external files dir, or the internal one without external storage. */
    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The folder downloads are saved in, ending with "/". */
    public static String getDownloadDir() {
        // Uses AppContext.get() rather than a passed context and builds on getStorageDir, so the
        // download folder sits inside the external files dir when there is one.
        File dir = new File(getStorageDir(AppContext.get()), "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing slash lets callers append a file name directly.
        return dir.getAbsolutePath() + "/";
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            // A null or missing file reports false, the same as a failed delete.
            return false;
        }
        if (file.isDirectory()) {
            // File.delete can only remove an empty folder, so its contents are cleared first.
            clearDirectory(file);
        }
        return file.delete();
    }

    /** Deletes everything inside the folder and keeps the folder. */
    public static void clearDirectory(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles gives null on an I/O error or when the folder cannot be read, and nothing is
        // deleted then.
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFile(child);
        }
    }

    /** The file path behind a file:// or content:// uri; null when it has none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri without a scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        // Returns the first row's DATA column; the finally block still closes the
                        // cursor.
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Other schemes, no row or no DATA column all end here with null.
        return null;
    }

    /** "artist - album", or whichever of the two is not empty. */
    public static String formatArtistAlbum(String artist, String album) {
        if (TextUtils.isEmpty(artist)) {
            return TextUtils.isEmpty(album) ? "" : album;
        }
        if (TextUtils.isEmpty(album)) {
            return artist;
        }
        // Example: ("A", "B") gives "A - B", ("", "B") gives "B", and two empty values give "".
        return artist + " - " + album;
    }
}
