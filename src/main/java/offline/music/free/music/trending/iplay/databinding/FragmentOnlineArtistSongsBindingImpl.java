/*
 * Creates the binding for fragment_online_artist_songs by collecting the root, two included
 * layouts and four id-matched views into one seven-slot array. It binds no expressions itself, so
 * it keeps a single dirty bit of its own. It forwards invalidation, pending checks and execution
 * to the loading state and empty state bindings.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_online_artist_songs with no bound expressions: it maps the views with ids and the included layouts and tracks a dirty flag.
 */
public class FragmentOnlineArtistSongsBindingImpl extends FragmentOnlineArtistSongsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slots 1 and 2 are the includes placed under it, and slots 3 to 6 are
        // found by id, which adds up to the 7 used here and in mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_loading_state", "layout_empty_state"}, new int[]{1, 2}, new int[]{R.layout.layout_loading_state, R.layout.layout_empty_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_container, 3);
        sViewsWithIds.put(R.id.floating_bar, 4);
        sViewsWithIds.put(R.id.floating_download, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    private long mDirtyFlags = -1L;

    public FragmentOnlineArtistSongsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentOnlineArtistSongsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2, one per included binding; it also fixes which dirty bit
        // invalidateAll uses.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (LayoutLoadingStateBinding) bindings[1]
            , (LayoutEmptyStateBinding) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With the two local field bits at 0 and 1, this binding's own flag is the next bit, 1
            // << 2 = 0x4.
            mDirtyFlags = 0x4L;
        }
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
        // Returns true as soon as either nested binding has work, so a caller waiting on this
        // binding also waits for its includes.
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
        // Runs after this binding's own flag is cleared, so only the nested bindings still hold
        // pending work at this point.
        executeBindingsOn(loadingState);
        executeBindingsOn(emptyState);
    }
}
