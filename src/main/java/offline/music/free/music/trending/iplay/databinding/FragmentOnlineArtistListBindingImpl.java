/*
 * Builds the fragment_online_artist_list binding from an inflated tree. Three included layouts
 * become nested bindings and three views are found by id, all collected into one seven-slot array.
 * The binding has no expressions of its own, so its work is delegation: invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's dirty flag and then pass
 * through to the search bar, loading state and empty state bindings.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_online_artist_list with no bound expressions: it maps the views with ids and the included layouts and tracks a dirty flag.
 */
public class FragmentOnlineArtistListBindingImpl extends FragmentOnlineArtistListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots in total: the root at 0, the three includes at 1 to 3 as children
        // of slot 0, and the id-matched views at 4 to 6. The count here must match the 7 passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_artist_search_bar", "layout_loading_state", "layout_empty_state"}, new int[]{1, 2, 3}, new int[]{R.layout.layout_artist_search_bar, R.layout.layout_loading_state, R.layout.layout_empty_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.side_bar, 6);
    }

    private long mDirtyFlags = -1L;

    public FragmentOnlineArtistListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentOnlineArtistListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one per included binding. The base constructor takes the
        // toolbar first, so slot 4 is passed ahead of slots 1 to 3.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.Toolbar) bindings[4]
            , (LayoutArtistSearchBarBinding) bindings[1]
            , (LayoutLoadingStateBinding) bindings[2]
            , (LayoutEmptyStateBinding) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (offline.music.free.music.trending.iplay.widget.SideBar) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the bit just above the three local-field bits: with a count of 3, those use
            // bits 0 to 2, so this binding's own flag is 1 << 3 = 0x8.
            mDirtyFlags = 0x8L;
        }
        // Each nested binding is also invalidated, so that one call refreshes the whole screen,
        // including the three includes.
        searchBar.invalidateAll();
        loadingState.invalidateAll();
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if any nested binding is, even when its own flag is clear.
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        if (loadingState.hasPendingBindings()) {
            return true;
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The child bindings run after this binding's flag is cleared, in the order search bar,
        // loading state, empty state.
        executeBindingsOn(searchBar);
        executeBindingsOn(loadingState);
        executeBindingsOn(emptyState);
    }
}
