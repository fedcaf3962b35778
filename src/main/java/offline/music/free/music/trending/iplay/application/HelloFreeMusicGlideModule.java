/*
 * Configures Glide for the app: the memory cache is sized to two screens of pixels and the bitmap
 * pool to three, and every request defaults to automatic disk caching with hardware bitmaps
 * disabled.
 */
package offline.music.free.music.trending.iplay.application;

import android.content.Context;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

/**
 * Glide配置
 */
@GlideModule
public class HelloFreeMusicGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        super.applyOptions(context, builder);
        //设置Glide的默认内存分配
        float calculatorMultiplier = 2.0f;
        // Each calculator gets its own builder, so only the screen count under change differs from
        // Glide's defaults in that calculation.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(calculatorMultiplier).build();
        int customMemoryCacheSize = calculator.getMemoryCacheSize();
        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));

        // Three screens of bitmaps are kept for reuse, one more than the memory cache holds.
        calculatorMultiplier = 3.0f;
        calculator = new MemorySizeCalculator.Builder(context)
                .setBitmapPoolScreens(calculatorMultiplier).build();
        int customBitmapPoolSize = calculator.getBitmapPoolSize();
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));


        // These defaults apply to each request unless a request sets its own options.
        builder.setDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).disallowHardwareConfig());
    }
}
