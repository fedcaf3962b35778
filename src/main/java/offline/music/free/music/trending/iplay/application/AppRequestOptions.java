/*
 * Subclasses Glide's RequestOptions so that chained option calls keep the AppRequestOptions type
 * instead of falling back to RequestOptions. Each override calls the superclass method and casts
 * what it returns, so each option behaves exactly as Glide defines it. The class and all its
 * overrides are final.
 */
package offline.music.free.music.trending.iplay.application;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;

/**
 * Glide请求选项，链式调用时返回AppRequestOptions类型
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public final AppRequestOptions clone() {
        // The cast depends on the superclass clone keeping the runtime class, as Object.clone
        // does, so copies stay AppRequestOptions.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public final AppRequestOptions sizeMultiplier(float f) {
        // Glide scales the target size by f, which must lie between 0 and 1; for example, 0.5 on a
        // 200 px view loads about 100 px.
        return (AppRequestOptions) super.sizeMultiplier(f);
    }

    @Override
    public final AppRequestOptions placeholder(int value) {
        // The resource id is drawn while the load is still running.
        return (AppRequestOptions) super.placeholder(value);
    }

    @Override
    public final AppRequestOptions override(int first, int second) {
        // Fixes the load size at first by second pixels instead of taking the size from the target
        // view.
        return (AppRequestOptions) super.override(first, second);
    }

    @Override
    public final AppRequestOptions downsample(DownsampleStrategy k) {
        return (AppRequestOptions) super.downsample(k);
    }

    @Override
    public final <T> AppRequestOptions set(Option<T> j, T o) {
        // Stores the value o for the decoding option j, replacing any earlier value for that
        // option.
        return (AppRequestOptions) super.set(j, o);
    }

    @Override
    public final AppRequestOptions transform(Transformation<Bitmap> n) {
        return (AppRequestOptions) super.transform(n);
    }

    @Override
    public final AppRequestOptions apply(RequestOptions other) {
        return (AppRequestOptions) super.apply(other);
    }

    @Override
    public final AppRequestOptions priority(Priority i) {
        return (AppRequestOptions) super.priority(i);
    }

    @Override
    public final AppRequestOptions onlyRetrieveFromCache(boolean z) {
        // With true, a load that misses both caches fails instead of fetching from the source.
        return (AppRequestOptions) super.onlyRetrieveFromCache(z);
    }

    @Override
    public final AppRequestOptions error(int value) {
        // The resource id is drawn when the load fails.
        return (AppRequestOptions) super.error(value);
    }

    @Override
    public final AppRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy i) {
        return (AppRequestOptions) super.diskCacheStrategy(i);
    }

    @Override
    public final AppRequestOptions format(com.bumptech.glide.load.DecodeFormat value) {
        return (AppRequestOptions) super.format(value);
    }

    @Override
    public final AppRequestOptions signature(Key value) {
        return (AppRequestOptions) super.signature(value);
    }

    @Override
    public final AppRequestOptions decode(Class<?> clazz) {
        return (AppRequestOptions) super.decode(clazz);
    }

    @Override
    public final AppRequestOptions skipMemoryCache(boolean z) {
        return (AppRequestOptions) super.skipMemoryCache(z);
    }

    @Override
    public final AppRequestOptions disallowHardwareConfig() {
        // Keeps decoded bitmaps out of hardware memory, so their pixels can be read or drawn in
        // software.
        return (AppRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @Override
    public final AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @Override
    public final AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @Override
    public final AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @Override
    public final AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }
}
