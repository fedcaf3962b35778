/*
 * Turns the saved theme descriptor into a background and loads it through Glide. A value starting
 * with "#" holds one colour or a "start,end" pair and becomes a small in-memory bitmap, solid or a
 * top-to-bottom gradient; any other value goes to the loader unchanged. loadWallpaperAlpha crops
 * images with ThemeCutTransform and can pull a gradient's end colour toward its start.
 * loadWallpaper keeps the whole area and blurs images.
 */
package offline.music.free.music.trending.iplay.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.application.TypedRequestBuilder;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.BlurTransformation;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.k.transform.ThemeCutTransform;

/**
 * Helper to load wallpapers
 */

public final class WallpaperHelper {

    /**
     * Each preset uses the "start,end" form that createBackgroundWithAlpha turns into a gradient.
     */
    public static final String[] GRADIENT_PRESETS = new String[]{
            "#558DB9,#1F388A",
            "#FF6565,#2B5FBC",
            "#4184F0,#552B87",
            "#4D4D4D,#000000"
    };

    /**
     * Zero means not yet computed; getStatusBarRatio fills it on first use and reuses it after
     * that.
     */
    private static float statusBarRatio;

    // 加载主题背景图片，mode交给裁剪变换使用，mode为2时使用完整比例
    public static void loadWallpaperAlpha(Context context, RequestListener<Drawable> listener, int mode) {
        float ratio = mode == 2 ? 1.0F : getStatusBarRatio();
        // The ratio only affects two-colour descriptors; for image sources the mode reaches
        // ThemeCutTransform instead.
        Object data = createBackgroundWithAlpha(AppPrefs.getThemeUrl(), ratio);
        boolean isBitmap = data instanceof Bitmap;
        TypedRequestBuilder<Drawable> requestBuilder = GlideHelper.with(context.getApplicationContext())
                .loadObject(data)
                .applyTransition(new DrawableTransitionOptions().crossFade())
                .applyListener(listener);

        // 如果是颜色图片
        if (isBitmap) {
            // The bitmap is generated anew on each call, so disk caching is turned off for it.
            requestBuilder.applyDownsample(DiskCacheStrategy.NONE).startLoad();
            // 如果是图片
        } else {
            requestBuilder.applyTransform(
                            new com.bumptech.glide.load.MultiTransformation<>(
                                    new CenterCrop(),
                                    new ThemeCutTransform(mode)
                            )
                    )
                    .applyDownsample(DiskCacheStrategy.AUTOMATIC)
                    .startLoad();
        }
    }


    // 这个方法占用的是全部的图片区域
    public static void loadWallpaper(Context context, RequestListener<Drawable> listener) {
        Object data = createBackgroundWithAlpha(AppPrefs.getThemeUrl(), 1.0F);
        boolean isBitmap = data instanceof Bitmap;
        TypedRequestBuilder<Drawable> requestBuilder = GlideHelper.with(context.getApplicationContext())
                .loadObject(data)
                .applyTransition(new DrawableTransitionOptions().crossFade())
                .applyListener(listener);

        // 如果是Bitmap类型
        if (isBitmap) {
            requestBuilder.applyDownsample(DiskCacheStrategy.NONE).startLoad();
        // 如果不是Bitmap类型
        } else {
            // Example: a 1080 by 1920 screen requests a 54 by 96 image, so the blur runs over very
            // few pixels.
            requestBuilder
                    .overrideSize(DisplayUtil.getScreenWidth() / 20, DisplayUtil.getScreenHeight() / 20)
                    .applyTransform(
                            new com.bumptech.glide.load.MultiTransformation<>(
                                    new CenterCrop(),
                                    // 并且做一个模糊动作
                                    new BlurTransformation(context, 25, 1, 0.24f)
                            )
                    )
                    .applyDownsample(DiskCacheStrategy.AUTOMATIC)
                    .startLoad();
        }
    }


    // 创建炫炫的彩色图片。
    public static Object createBackground(String s) {
        // Alpha 1.0 keeps the gradient's end colour exactly as given.
        return createBackgroundWithAlpha(s, 1.0F);
    }

    // 根据颜色描述创建纯色或渐变图片，alpha为结束颜色向起始颜色混合后保留的比例；不是颜色描述时原样返回
    public static Object createBackgroundWithAlpha(String desc, float alpha) {
        String gradientDesc = desc;
        if (gradientDesc == null) {
            gradientDesc = "#303030,#101010";
        }
        if (gradientDesc.startsWith("#")) {
            // Only the first two tokens are read, and a value with no comma gives a solid colour.
            // A malformed colour makes Color.parseColor throw IllegalArgumentException, which only
            // the out-of-memory catch below does not cover.
            String[] token = gradientDesc.split(",");

            try {
                Bitmap bitmap = Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888);
                // 如果是渐变
                if (token.length > 1) {
                    int startColor = Color.parseColor(token[0]);
                    int endColor = Color.parseColor(token[1]);
                    // Example: with alpha 0.9, start red 85 and end red 31 give 85 + (31 - 85) *
                    // 0.9 + 0.5 = 36.9, so the end red becomes 36.
                    int[] colors = new int[]{startColor, (alpha != 1.0F) ? blendColors(startColor, endColor, alpha) : endColor};
                    GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                    gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    gradient.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    gradient.draw(new Canvas(bitmap));
                    // 如果是颜色
                } else {
                    bitmap.eraseColor(Color.parseColor(token[0]));
                }

                return bitmap;
            } catch (OutOfMemoryError e) {
                // The result can therefore be an Integer resource id as well as a Bitmap or a
                // String.
                return R.drawable.wallpaper;
            }
        }

        return gradientDesc;
    }


    // 颜色混合
    private static int blendColors(int color1, int color2, float ratio) {
        int a1 = Color.red(color1);
        int a2 = Color.blue(color1);
        int a3 = Color.green(color1);
        int b1 = Color.red(color2);
        int b2 = Color.blue(color2);
        // Each channel moves from color1 toward color2 by ratio: 0 gives color1 and 1 gives
        // color2. Adding 0.5 before truncation rounds non-negative values. The output alpha is
        // always 255.
        return Color.argb(255, (int) ((float) a1 + (float) (b1 - a1) * ratio + 0.5D), (int) ((float) a3 + (float) (Color.green(color2) - a3) * ratio + 0.5D), (int) ((float) a2 + (float) (b2 - a2) * ratio + 0.5D));
    }


    // 屏幕高度去掉顶部66dp后所占的比例
    private static float getStatusBarRatio() {

        // 只需要第一次算一下就行
        if (statusBarRatio == 0.0F) {
            int screenHeight = DisplayUtil.getScreenHeight();
            int topOffset = DisplayUtil.dpToPx(66.0F);
            // Example: on a 2000 pixel screen where 66dp is 198 pixels, the ratio is (2000 - 198)
            // / 2000 = 0.901.
            statusBarRatio = (screenHeight - topOffset) * 1.0F / screenHeight;
        }

        return statusBarRatio;
    }
}
