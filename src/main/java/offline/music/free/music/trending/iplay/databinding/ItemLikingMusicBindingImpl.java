/*
 * Concrete binding for holder_liking with no bound expressions. The public constructor has
 * mapBindings fill slot 0 with the root and slots 1 to 8 with the views whose ids appear in the
 * map, and the private constructor casts those slots into the base type's fields. It then clears
 * the root's tag, stores this binding on the root and calls invalidateAll. That sets a dirty bit,
 * which executeBindings clears, so hasPendingBindings reflects whether a rebind is still due.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for holder_liking with no bound expressions: it maps the views with ids and tracks a dirty flag.
 */
public class ItemLikingMusicBindingImpl extends ItemLikingMusicBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the map from iv_cover at 1 to iv_more at 8, and iv_video sits at 3. With
        // the root at 0 the array needs 9 entries, the size passed below.
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.iv_video, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
        sViewsWithIds.put(R.id.ll_progress, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.tv_size, 7);
        sViewsWithIds.put(R.id.iv_more, 8);
    }

    /**
     * Every bit starts set, so hasPendingBindings is true before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemLikingMusicBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemLikingMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order must match the slot numbers, for example slot 3 (iv_video) feeding
        // ivYoutube; a view whose type differs from its cast throws here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings after the root has been
        // tagged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by this object's lock because three methods read or write it.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
}
