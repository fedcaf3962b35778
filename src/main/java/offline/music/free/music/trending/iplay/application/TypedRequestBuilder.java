/*
 * Glide request builder whose typed helpers call the RequestBuilder methods and cast the result
 * back, so a chain of load, listener, thumbnail and option calls keeps this class's type. Each raw
 * override near the top forwards to the matching typed helper, so the logic for each call lives in
 * one method. The three option helpers (disk cache strategy, size, transformation) also make sure
 * the builder's requestOptions field ends up holding an AppRequestOptions. Instances are made
 * inside this package, by ImageRequestManager.asType, and a chain ends with startLoad or by giving
 * the builder to a target.
 */
package offline.music.free.music.trending.iplay.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * TranscodeType is the resource type handed to listeners and targets, for example Drawable for
 * builders from ImageRequestManager.loadString.
 */
public class TypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * The raw-typed overrides let callers that hold a plain RequestBuilder still reach this
     * class's helpers, and keep each behaviour in one typed method.
     */
    @Override
    public RequestBuilder thumbnail(float f) {
        return applyThumbnail(f);
    }

    @Override
    public RequestBuilder load(Uri uri) {
        return this.loadUri(uri);
    }

    @Override
    public RequestBuilder listener(RequestListener listener) {
        return applyListener(listener);
    }

    @Override
    public RequestBuilder apply(RequestOptions requestOptions) {
        return applyOptions(requestOptions);
    }

    @Override
    public RequestBuilder transition(TransitionOptions transitionOptions) {
        return applyTransition(transitionOptions);
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return this.loadResource(resourceId);
    }

    @Override
    public RequestBuilder load(Object obj) {
        return this.loadObject(obj);
    }

    @Override
    public RequestBuilder load(String str) {
        return this.loadString(str);
    }

    /**
     * clone() forwards to copy(), which in turn calls the superclass clone().
     */
    @Override
    public RequestBuilder clone() {
        return this.copy();
    }

    /**
     * The first parameter is the Glide instance and context2 is the Android Context, passed in the
     * order the superclass constructor takes them.
     */
    TypedRequestBuilder(Glide context, RequestManager requestManager, Class<TranscodeType> resourceType, Context context2) {
        super(context,  requestManager,  resourceType, context2);
    }

    /**
     * Sets the disk cache strategy on this request's options and returns the same builder for
     * chaining.
     */
    public TypedRequestBuilder<TranscodeType> applyDownsample(DiskCacheStrategy fitCenter) {
        // If getMutableOptions() already holds AppRequestOptions, its typed call is used directly.
        if (getMutableOptions() instanceof AppRequestOptions) {
            requestOptions = ((AppRequestOptions) getMutableOptions()).diskCacheStrategy(fitCenter);
        } else {
            // Otherwise the current requestOptions is copied into a new AppRequestOptions first, so existing
            // settings are kept when the strategy is added.
            requestOptions = new AppRequestOptions().apply(requestOptions).diskCacheStrategy(fitCenter);
        }
        return this;
    }

    /**
     * Fixes the target size to width by height pixels, converting the options to AppRequestOptions
     * in the same way as applyDownsample.
     */
    public TypedRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        if (getMutableOptions() instanceof AppRequestOptions) {
            requestOptions = ((AppRequestOptions) getMutableOptions()).override(width, height);
        } else {
            requestOptions = new AppRequestOptions().apply(requestOptions).override(width, height);
        }
        return this;
    }

    /**
     * Adds a Bitmap transformation with the same AppRequestOptions conversion; the transformation
     * works on Bitmaps whatever TranscodeType is.
     */
    public TypedRequestBuilder<TranscodeType> applyTransform(Transformation<Bitmap> bitmapCompressTransformation) {
        if (getMutableOptions() instanceof AppRequestOptions) {
            requestOptions = ((AppRequestOptions) getMutableOptions()).transform(bitmapCompressTransformation);
        } else {
            requestOptions = new AppRequestOptions().apply(requestOptions).transform(bitmapCompressTransformation);
        }
        return this;
    }

    /**
     * Merges the given options through the superclass apply; unlike the three helpers above, it
     * does no AppRequestOptions conversion of its own.
     */
    public TypedRequestBuilder<TranscodeType> applyOptions(RequestOptions requestOptions) {
        return (TypedRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * Sets how the result is shown once loaded and only narrows the return type for chaining.
     */
    public TypedRequestBuilder<TranscodeType> applyTransition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (TypedRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * 設置監聽器。
     *
     * @param listenre 加載監聽器。
     * @return 本身。
     */
    public TypedRequestBuilder<TranscodeType> applyListener(RequestListener<TranscodeType> listenre) {
        return (TypedRequestBuilder<TranscodeType>) super.listener(listenre);
    }
    /**
     * 設置預覽比值。
     *
     * @param scale 預覽比值。
     * @return 本身。
     */
    public TypedRequestBuilder<TranscodeType> applyThumbnail(float scale) {
        // Glide accepts a multiplier from 0 to 1; for example 0.1 first loads a thumbnail at a
        // tenth of the target size, then the full image.
        return (TypedRequestBuilder<TranscodeType>) super.thumbnail(scale);
    }

    /**
     * 設置加載的內容，可能是Url字符串。
     *
     * @param obj 加載內容
     * @return 本身。
     */
    public TypedRequestBuilder<TranscodeType> loadObject(Object obj) {
        // Each load overload sets the request's model and returns the same builder; a later load
        // call replaces the model from an earlier one.
        return (TypedRequestBuilder<TranscodeType>) super.load(obj);
    }

    /**
     * 設置加載的內容，可能是Url字符串。
     *
     * @param str 加載內容
     * @return 本身。
     */
    public TypedRequestBuilder<TranscodeType> loadString(String str) {
        return (TypedRequestBuilder<TranscodeType>) super.load(str);
    }

    /**
     * 設置加載的內容，可能是Url。
     *
     * @param uri 加載內容
     * @return 本身。
     */
    public TypedRequestBuilder<TranscodeType> loadUri(Uri uri) {
        return (TypedRequestBuilder<TranscodeType>) super.load(uri);
    }

    /**
     * 設置加載的內容，資源id。
     *
     * @param resID 加載內容。
     * @return 本身。
     */
    public TypedRequestBuilder<TranscodeType> loadResource(Integer resID) {
        return (TypedRequestBuilder<TranscodeType>) super.load(resID);
    }

    /**
     * 複製一個新的如原有配置的請求。
     *
     * @return TypedRequestBuilder
     */
    public TypedRequestBuilder<TranscodeType> copy() {
        // copy must keep calling super.clone and not clone, because clone in this class forwards
        // to copy and the two would call each other endlessly.
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * Starts the load without a view; the result goes to the listener.
     */
    public FutureTarget<TranscodeType> startLoad() {
        // submit with no size asks for the original size; the returned FutureTarget's get blocks
        // until the load ends, so it has to be called off the main thread.
        return submit();
    }
}
