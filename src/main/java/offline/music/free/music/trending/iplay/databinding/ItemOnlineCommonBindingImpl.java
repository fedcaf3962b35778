/*
 * Wraps an inflated item_online_common tree so callers get typed access to its title row, title
 * text, "see more" text and RecyclerView. The public constructor collects the tagged and
 * id-bearing views into an array with mapBindings. The private constructor casts each slot into
 * the base class fields and then marks everything dirty. The dirty flag then moves from -1 to 1 on
 * invalidateAll and to 0 once executeBindings runs, and hasPendingBindings reports any nonzero
 * value.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for item_online_common with no bound expressions: it maps the views with ids and tracks a dirty flag.
 */
public class ItemOnlineCommonBindingImpl extends ItemOnlineCommonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id names its slot in the bindings array; slot 0 belongs to the root, so the four
        // ids take slots 1 to 4.
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_see_more, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    private long mDirtyFlags = -1L;

    public ItemOnlineCommonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 5 is the root slot plus four id slots; it must stay one above the highest index
        // in sViewsWithIds, or adding an id would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemOnlineCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
        );
        ((View) bindings[0]).setTag(null);
        // The root's plain tag was cleared just above; the binding itself is then stored on the
        // root so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Binding is not done here; a pass is scheduled, and calls made before it runs share that
        // one pass.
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
            // No view values are set, so clearing the flag is all a pass does and
            // hasPendingBindings turns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
