/*
 * Holds shared Glide request options that set the image shown while a cover loads and when the
 * load fails; they differ in drawable, colour and crop.
 */
package offline.music.free.music.trending.iplay.util;

import android.graphics.drawable.ColorDrawable;

import com.bumptech.glide.request.RequestOptions;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Shared Glide options: placeholders while a cover loads and when it fails. They clone themselves
 * when a caller adds to them, so the shared instances never change.
 */
public class ImageOptions {

    public static final RequestOptions smallPlaceholder = new RequestOptions()
            .placeholder(R.drawable.ic_music_default_place_holder_small)
            .error(R.drawable.ic_music_default_place_holder_small)
            .autoClone();

    /**
     * Uses the same large drawable as largePlaceholder, so the two give the same result.
     */
    public static final RequestOptions mediumPlaceholder = new RequestOptions()
            .placeholder(R.drawable.ic_music_default_place_holder_large)
            .error(R.drawable.ic_music_default_place_holder_large)
            .autoClone();

    public static final RequestOptions largePlaceholder = new RequestOptions()
            .placeholder(R.drawable.ic_music_default_place_holder_large)
            .error(R.drawable.ic_music_default_place_holder_large)
            .autoClone();

    /**
     * An opaque dark grey fill is shown instead of a drawable.
     */
    public static final RequestOptions grayPlaceholder = new RequestOptions()
            .placeholder(new ColorDrawable(0xFF3C3C3C))
            .error(new ColorDrawable(0xFF3C3C3C))
            .autoClone();

    /**
     * White at 0x33 alpha, about 20 percent opacity, so the background shows through.
     */
    public static final RequestOptions lightPlaceholder = new RequestOptions()
            .placeholder(new ColorDrawable(0x33FFFFFF))
            .error(new ColorDrawable(0x33FFFFFF))
            .autoClone();

    /**
     * centerCrop scales the loaded cover to fill the view and crops whatever overflows.
     */
    public static final RequestOptions coverOptions = new RequestOptions()
            .placeholder(R.drawable.ic_default_cover)
            .error(R.drawable.ic_default_cover)
            .centerCrop()
            .autoClone();
}
