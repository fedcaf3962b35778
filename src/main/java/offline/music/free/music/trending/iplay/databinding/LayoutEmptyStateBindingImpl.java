/*
 * Fills LayoutEmptyStateBinding from the inflated tree. container is the root taken from slot 0
 * rather than an id-mapped child, and icon comes from the view with id empty_state_icon.
 * mapBindings builds a two-slot array, and the private constructor passes slot 0 as the container.
 * It then clears that same view's plain tag, registers the binding on it and queues a pass. A pass
 * only clears the dirty flag.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout_empty_state with no bound expressions: it maps the views with ids and tracks a dirty flag.
 */
public class LayoutEmptyStateBindingImpl extends LayoutEmptyStateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon needs an id; the container needs none because it is the root at slot 0.
        sViewsWithIds.put(R.id.empty_state_icon, 1);
    }

    /**
     * All bits set at first, lowered to 1 by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutEmptyStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: root (the container) and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutEmptyStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, so container and the binding's root view are the same LinearLayout;
        // the root must be a LinearLayout for this cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
        );
        ((View) bindings[0]).setTag(null);
        // Since the container is the root, the binding ends up stored on the container.
        setRootTag(root);
        // Comes after the fields are set, so the first pass finds a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Outside the lock; repeated calls before the pass coalesce.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // -1 or 1 both mean pending.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass changes only this flag.
            mDirtyFlags = 0;
        }
    }
}
