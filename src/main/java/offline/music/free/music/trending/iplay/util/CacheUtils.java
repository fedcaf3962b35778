/*
 * Measures and clears the app's cache folder and gives out new file addresses for edited images.
 * Edited images go to an "image" folder inside the cache, which clearCache removes. Theme images
 * go to a "theme" folder under the storage directory instead, which clearing the cache leaves
 * alone.
 */
package offline.music.free.music.trending.iplay.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

/**
 * The cache folder's size and clearing, and the files cropped and blurred images are saved to.
 */
public class CacheUtils {

    /** Deletes everything in the app's cache folder. */
    public static void clearCache(Context context) throws IOException {
        File dir = FileUtils.getCacheDir(context);
        FileUtils.clearDirectory(dir);
        // After FileUtils.clearDirectory, anything still listed means deletion failed, and the
        // exception lets the caller report it.
        File[] left = dir.listFiles();
        if (left != null && left.length > 0) {
            throw new IOException("Could not delete all of " + dir);
        }
    }

    /** The size in bytes of everything under the folder. */
    public static long getFolderSize(File file) {
        // Walks the tree recursively: a missing file or null counts as 0 and a plain file counts
        // as its length.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a folder that can't be read, which then adds nothing.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** A new file in the cache folder for an edited image. */
    public static Uri createImageUri(Context context, Bitmap.CompressFormat format) {
        File dir = new File(FileUtils.getCacheDir(context), "image");
        return newImageUri(dir, "image_", format);
    }

    /** A new file for a theme image, kept in storage (clearing the cache leaves it). */
    public static Uri createThemeImageUri(Context context, Bitmap.CompressFormat format) {
        File dir = new File(FileUtils.getStorageDir(context), "theme");
        return newImageUri(dir, "theme_", format);
    }

    private static Uri newImageUri(File dir, String prefix, Bitmap.CompressFormat format) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // PNG gives .png and WEBP gives .webp; JPEG and any other format give .jpg.
        String ext = format == Bitmap.CompressFormat.PNG ? ".png"
                : format == Bitmap.CompressFormat.WEBP ? ".webp" : ".jpg";
        // The name is the prefix plus the current time in milliseconds, e.g. "theme_" then the
        // millis then ".png". Only the Uri is made here; no file is created.
        return Uri.fromFile(new File(dir, prefix + System.currentTimeMillis() + ext));
    }
}
