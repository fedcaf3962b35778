/*
 * Glide request listeners for list covers. When a load fails into an ImageView, the view gets a
 * fallback image and Glide is told the failure is handled. The four shared instances hold no state
 * but their fallback, so one instance can serve any number of requests.
 */
package offline.music.free.music.trending.iplay.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Glide listeners for list covers: a cover that fails to load is replaced by the default image.
 */
public class CoverLoadListener implements RequestListener<Drawable> {

    /**
     * All four use the same small placeholder; they exist as separate names for each kind of list.
     */
    public static final CoverLoadListener secondListCover = new CoverLoadListener(R.drawable.ic_music_default_place_holder_small);
    public static final CoverLoadListener commonItemCover = new CoverLoadListener(R.drawable.ic_music_default_place_holder_small);
    public static final CoverLoadListener expandListCover = new CoverLoadListener(R.drawable.ic_music_default_place_holder_small);
    public static final CoverLoadListener playListCover = new CoverLoadListener(R.drawable.ic_music_default_place_holder_small);

    private final int fallbackResId;

    private CoverLoadListener(int fallbackResId) {
        this.fallbackResId = fallbackResId;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Only view targets holding an ImageView get the fallback; returning true stops Glide's
        // own failure handling, such as an error drawable, for that request.
        if (target instanceof ViewTarget) {
            Object view = ((ViewTarget) target).getView();
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(fallbackResId);
                return true;
            }
        }
        // Other targets return false and Glide handles the failure as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the loaded image into the target as usual.
        return false;
    }
}
