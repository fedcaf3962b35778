/*
 * Concrete binding for fragment_about. The static table assigns each view id a slot, mapBindings
 * walks the inflated root to fill an array by those slots, and the private constructor hands slots
 * 1 to 7 to the superclass fields. invalidateAll sets the dirty flag, executeBindings clears it
 * and hasPendingBindings reports it, all three under the instance lock.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_about with no bound expressions: it maps the views with ids and tracks a dirty flag.
 */
public class AboutBindingImpl extends AboutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 is the root view, so id slots start at 1. The count passed to mapBindings must be one
     * more than the highest slot, here 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.version_text, 2);
        sViewsWithIds.put(R.id.about_item_update, 3);
        sViewsWithIds.put(R.id.about_item_share, 4);
        sViewsWithIds.put(R.id.about_item_follow_us, 5);
        sViewsWithIds.put(R.id.about_item_privacy, 6);
        sViewsWithIds.put(R.id.about_item_user_license, 7);
    }

    /**
     * Nonzero means a rebind is pending; the constructor's invalidateAll turns this -1 into 1.
     */
    private long mDirtyFlags = -1L;

    public AboutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckedTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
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
            // No expressions are bound, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
