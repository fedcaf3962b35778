/*
 * Wires the views of fragment_blur_image into the base fields by id, and keeps a single dirty bit
 * because the layout binds no expressions. The public constructor collects the views into a
 * nine-slot array. The private constructor casts each slot to its field type and stores this
 * binding on the root. Its final invalidateAll marks the binding dirty and requests a rebind,
 * whose executeBindings only resets the flag.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_blur_image with no bound expressions: it maps the views with ids and tracks a dirty flag.
 */
public class FragmentBlurImageBindingImpl extends FragmentBlurImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 hold the views matched by id and slot 0 is the root, which gives the count
        // of 9 used in the public constructor. A new id needs the next slot number and a larger
        // count.
        sViewsWithIds.put(R.id.original_image, 1);
        sViewsWithIds.put(R.id.blurred_image, 2);
        sViewsWithIds.put(R.id.mask_view, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.set_wallpaper, 5);
        sViewsWithIds.put(R.id.ambiguity_seekbar, 6);
        sViewsWithIds.put(R.id.transparency_seekbar, 7);
        sViewsWithIds.put(R.id.loading_view, 8);
    }

    private long mDirtyFlags = -1L;

    public FragmentBlurImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentBlurImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
        );
        ((View) bindings[0]).setTag(null);
        // This runs after the root's plain tag has been cleared. It stores this binding on the
        // root view, so the binding can be looked up from that view later.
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
            mDirtyFlags = 0;
        }
    }
}
