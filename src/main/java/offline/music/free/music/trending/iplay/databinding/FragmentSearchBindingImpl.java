/*
 * Builds the search screen binding from an inflated root view. A static table maps each view id to
 * a slot, mapBindings fills an array of eight slots from the tree, and the constructor hands slots
 * 1 to 7 to the parent fields. A single dirty flag, guarded by synchronizing on the instance,
 * records whether a rebind is pending: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it. The layout has no bound expressions, so executeBindings does no view
 * work beyond clearing the flag.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_search with no bound expressions: it maps the views with ids and tracks a dirty flag.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root view; each number here must match the
        // index the constructor casts, for example search_edit at 2 becomes the EditText field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_back_img, 1);
        sViewsWithIds.put(R.id.search_edit, 2);
        sViewsWithIds.put(R.id.search_clear_img, 3);
        sViewsWithIds.put(R.id.search_from_youtube_layout, 4);
        sViewsWithIds.put(R.id.search_keyword_text, 5);
        sViewsWithIds.put(R.id.search_history_content, 6);
        sViewsWithIds.put(R.id.search_result_content, 7);
    }

    /**
     * Starts at -1L, every bit set, so the binding reports pending work even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 8 must stay one above the highest slot, 7, so that every id in
        // sViewsWithIds has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
        );
        ((View) bindings[0]).setTag(null);
        // The root is tagged with this binding before invalidateAll sets the flag and asks for the
        // first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the only value set here; hasPendingBindings tests only against zero.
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
            // Nothing is bound, so resetting the flag is the whole pass; hasPendingBindings stays
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
