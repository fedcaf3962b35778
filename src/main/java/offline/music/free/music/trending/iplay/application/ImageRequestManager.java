package offline.music.free.music.trending.iplay.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * 圖片加載器管理器,負責創建圖片加載請求。
 */
public class ImageRequestManager extends RequestManager {

    /**
     * The raw overrides forward to the typed methods, so every load path returns a
     * TypedRequestBuilder.
     */
    @Override
    public RequestBuilder load(Uri uri) {
        return loadUri(uri);
    }

    /**
     * Every as() call, including those made by the superclass, creates a TypedRequestBuilder.
     */
    @Override
    public RequestBuilder as(Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public RequestBuilder load(Integer resourceID) {
        return loadResource(resourceID);
    }

    @Override
    public RequestBuilder load(Object obj) {
        return loadObject(obj);
    }

    @Override
    public RequestBuilder load(String str) {
        return loadString(str);
    }

    @Override
    public RequestBuilder asBitmap() {
        return asBitmapRequest();
    }

    @Override
    public RequestBuilder asDrawable() {
        return asDrawableRequest();
    }

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Passes this manager plus the superclass fields glide and context into the package-private builder
     * constructor.
     */
    public <ResourceType> TypedRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new TypedRequestBuilder<ResourceType>(glide, this, resourceClass, context);
    }

    public TypedRequestBuilder<Bitmap> asBitmapRequest() {
        // The cast holds only while the superclass builds this request through as(), which is
        // overridden above.
        return (TypedRequestBuilder<Bitmap>) super.asBitmap();
    }

    public TypedRequestBuilder<Drawable> asDrawableRequest() {
        return (TypedRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * 打開一個加載請求。
     *
     * @param str Url
     * @return 圖片格式請求構建器。
     */
    public TypedRequestBuilder<Drawable> loadString(String str) {
        // Drawable builder for the given load target; the cast depends on as() returning
        // TypedRequestBuilder.
        return (TypedRequestBuilder<Drawable>) super.load(str);
    }

    /**
     * 打開一個加載請求。
     *
     * @param uri Uri
     * @return 圖片格式請求構建器。
     */
    public TypedRequestBuilder<Drawable> loadUri(Uri uri) {
        return (TypedRequestBuilder<Drawable>) super.load(uri);
    }

    /**
     * 打開一個加載請求。
     *
     * @param resourceID 資源ID
     * @return 圖片格式請求構建器。
     */
    public TypedRequestBuilder<Drawable> loadResource(Integer resourceID) {
        return (TypedRequestBuilder<Drawable>) super.load(resourceID);
    }

    /**
     * 打開一個加載請求。
     *
     * @param obj 可以為Url，也可以是 {@link Uri} 等數據。
     * @return 圖片格式請求構建器。
     */
    public TypedRequestBuilder<Drawable> loadObject(Object obj) {
        return (TypedRequestBuilder<Drawable>) super.load(obj);
    }

    /**
     * 其他類型的配置先轉換為 AppRequestOptions 再設置。
     */
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Keeps the stored options always a AppRequestOptions, so the typed helpers can extend
        // them directly.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // A plain RequestOptions is merged into a fresh AppRequestOptions rather than stored
            // as is.
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }
    }
}
