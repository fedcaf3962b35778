/*
 * Glide transformation that blurs a bitmap. It draws the source into a smaller bitmap taken from
 * Glide's pool, runs StackBlur on it, and can darken the result with a black layer. Its radius,
 * sampling and mask go into equals, hashCode and the disk-cache key, so Glide caches each setting
 * separately.
 */
package offline.music.free.music.trending.iplay.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs an image: it is scaled down by the sampling factor, stack-blurred
 * with the radius and, when a mask is given (0..1), darkened by a black layer of that opacity.
 */
public class BlurTransformation extends BitmapTransformation {

    /**
     * Fixed prefix of the cache key and hash, keeping them apart from other transformations'.
     */
    private static final String ID = "offline.music.free.music.trending.iplay.util.BlurTransformation";

    private final int radius;
    private final int sampling;
    private final float mask;

    public BlurTransformation(Context context, int radius) {
        this(context, radius, 1, 0f);
    }

    public BlurTransformation(Context context, int radius, int sampling) {
        this(context, radius, sampling, 0f);
    }

    public BlurTransformation(Context context, int radius, int sampling, float mask) {
        this.radius = radius;
        // Sampling below 1 is raised to 1, so the divisions in transform never divide by zero or
        // enlarge.
        this.sampling = Math.max(1, sampling);
        this.mask = mask;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For a 400×300 source with sampling 4 this gives 100×75; a size that would round to 0 is
        // kept at 1.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is scaled down by the same factor, so the whole source fits the smaller
        // bitmap, and the filter flag smooths the scaling.
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        bitmap = StackBlur.stackBlur(bitmap, radius, true);
        if (mask > 0f) {
            // A mask of 0.5 gives alpha 127; masks above 1 are capped at full black.
            new Canvas(bitmap).drawColor(Color.argb((int) (Math.min(mask, 1f) * 255), 0, 0, 0));
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // All three settings go into the key, so blurs that differ in any of them never share a
        // disk-cache entry.
        messageDigest.update((ID + radius + "," + sampling + "," + mask).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlurTransformation)) return false;
        BlurTransformation other = (BlurTransformation) o;
        // Compares the same three fields the key and hashCode use, which Glide's memory cache
        // needs.
        return other.radius == radius && other.sampling == sampling && other.mask == mask;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10 + Float.floatToIntBits(mask);
    }
}
