/*
 * Checks whether a bitmap or drawable can still be drawn, and darkens a bitmap by painting a black
 * layer over it.
 */
package offline.music.free.music.trending.iplay.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Small bitmap checks and filters.
 */
public class BitmapFilters {

    /** The bitmap with a black layer of the given opacity (0..255) drawn over it. */
    public static Bitmap applyAlpha(Bitmap bitmap, int alpha) {
        if (isUnusable(bitmap) || alpha <= 0) {
            return bitmap;
        }
        // A mutable bitmap is drawn on in place, so the caller's bitmap changes; an immutable one
        // is copied to ARGB_8888 first and left as it was.
        Bitmap result = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Alpha is capped at 255, so 128 darkens by about half and anything above 255 gives full
        // black.
        new Canvas(result).drawColor(Color.argb(Math.min(alpha, 255), 0, 0, 0));
        return result;
    }

    /** No bitmap, or one that was recycled. */
    public static boolean isUnusable(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    /** No drawable, or a bitmap drawable whose bitmap is gone. */
    public static boolean isInvalid(Drawable drawable) {
        if (drawable == null) {
            return true;
        }
        if (drawable instanceof BitmapDrawable) {
            return isUnusable(((BitmapDrawable) drawable).getBitmap());
        }
        // Drawables that are not bitmap drawables are always counted as valid.
        return false;
    }
}
