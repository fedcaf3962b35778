/*
 * Builds the search result binding from a root that holds two included layouts and two views with
 * ids. The static tables give slots 1 and 2 to the included layouts and 3 and 4 to the
 * RecyclerView and empty view; mapBindings fills a five-slot array, and the constructor passes
 * those slots to the parent. Its own dirty flag and the included bindings are handled together:
 * invalidation, the pending check and execution each act on this object first and then on
 * noNetwork and loadingLayout, in that order.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_search_result_base with no bound expressions: it maps the views with ids and the included layouts and tracks a dirty flag.
 */
public class FragmentSearchResultBindingImpl extends FragmentSearchResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 places both includes under the root in slot 0; names, slots and layout ids match
        // by position, so layout_no_network lands in slot 1 and common_loading_layout in slot 2.
        sIncludes.setIncludes(0, new String[]{"layout_no_network", "common_loading_layout"}, new int[]{1, 2}, new int[]{R.layout.layout_no_network, R.layout.common_loading_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }

    /**
     * -1L sets every bit, so this binding counts as pending from construction on.
     */
    private long mDirtyFlags = -1L;

    public FragmentSearchResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, the includes at 1 and 2, the views at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as localFieldCount, and slots 1 and 2 are cast to the included binding types
        // rather than to views.
        super(bindingComponent, root, 2
            , (LayoutNoNetworkBinding) bindings[1]
            , (CommonLoadingLayoutBinding) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true; 0x4L is the value this class
            // sets.
            mDirtyFlags = 0x4L;
        }
        // Both included bindings are marked dirty too, so a full refresh covers the sub-layouts
        // before requestRebind schedules the pass.
        noNetwork.invalidateAll();
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if any one of the three bindings is dirty; the own flag is read under the lock,
        // the children outside it.
        if (noNetwork.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the included bindings' pending work inside this pass, noNetwork
        // before loadingLayout.
        executeBindingsOn(noNetwork);
        executeBindingsOn(loadingLayout);
    }
}
