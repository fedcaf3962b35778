package offline.music.free.music.trending.iplay.k.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import offline.music.free.music.trending.iplay.util.DisplayUtil;

public class ThemeCutTransform extends BitmapTransformation {


    /**
     * These bytes feed the cache key in updateDiskCacheKey(MessageDigest). Keep them in step with the string in
     * hashCode().
     */
    private static final byte[] keyBytes = ("online.oflline.music.player.local.player.transformation.ThemeCutTransformation" +
            ".1").getBytes(CHARSET);

    private int mode;

    public ThemeCutTransform(int mode) {
        this.mode = mode;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        // A 1px side could give a crop of zero height, which createBitmap rejects, so these
        // bitmaps pass through unchanged.
        if (toTransform.getWidth() <= 1 || toTransform.getHeight() <= 1) {
            return toTransform;
        }

        // Any mode other than 0 or 1 leaves rate at 1 and y at 0, so the crop covers the whole
        // bitmap.
        float rate = 1f;
        int y = 0;


        // mode 1 keeps the top part without the last 66dp share, mode 0 keeps only that bottom share
        int screenHeight = DisplayUtil.getScreenHeight();
        if (this.mode == 1) {

            rate = (screenHeight - DisplayUtil.dpToPx(66f)) * 1.0f / screenHeight;

        } else if (this.mode == 0) {

            rate = DisplayUtil.dpToPx(66f) * 1.0f / screenHeight;
            // Suppose screenHeight is 1920 and 66dp is 198px. Then rate is about 0.103, and a
            // 1000px bitmap gives y 896 and realHeight 103. Truncation keeps y plus height within
            // 1000.
            y = (int) (toTransform.getHeight() * (1 - rate));
        }

        int realHeight = (int) (toTransform.getHeight() * rate);

        Bitmap bitmap = Bitmap.createBitmap(toTransform, 0, y, toTransform.getWidth(), realHeight);

        return bitmap;

    }


    @Override
    public boolean equals(Object o) {
        return o instanceof ThemeCutTransform && ((ThemeCutTransform) o).mode == mode;
    }

    @Override
    public int hashCode() {
        return "online.oflline.music.player.local.player.transformation.ThemeCutTransformation.1".hashCode() * 31 + mode;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(keyBytes);
        // The mode picks a different crop of the same image, so it is part of the key.
        messageDigest.update((byte) mode);
    }


}
