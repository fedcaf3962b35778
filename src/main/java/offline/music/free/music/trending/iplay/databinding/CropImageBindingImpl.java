/*
 * Concrete binding for fragment_crop_image. A static table gives each of five view ids a slot, and
 * mapBindings fills a six-slot array from the inflated root. The private constructor casts slots 1
 * to 5 to the crop view, the two image buttons, the text button and the progress bar. A dirty flag
 * held under the instance lock tracks whether a rebind is pending.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_crop_image with no bound expressions: it maps the views with ids and tracks a dirty flag.
 */
public class CropImageBindingImpl extends CropImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes the constructor casts; for example, slot 4 must
        // be the TextView for set_wallpaper.
        sViewsWithIds.put(R.id.crop_image_view, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.turn_right, 3);
        sViewsWithIds.put(R.id.set_wallpaper, 4);
        sViewsWithIds.put(R.id.progress_view, 5);
    }

    private long mDirtyFlags = -1L;

    public CropImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CropImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (offline.music.free.music.trending.iplay.widget.simplecropview.CropImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so this only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
