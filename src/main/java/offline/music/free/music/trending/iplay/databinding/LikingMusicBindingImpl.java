/*
 * Builds the fragment_liking binding from an inflated root. The static tables tell mapBindings
 * which include and which id views to collect, and the private constructor passes the collected
 * objects up in the parent's parameter order. invalidateAll, hasPendingBindings and
 * executeBindings keep one dirty bit under the object lock. Each of them also forwards to the
 * included import binding, so invalidating, checking or rebinding this binding always covers the
 * child too.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_liking with no bound expressions: it maps the views with ids and the included layouts and tracks a dirty flag.
 */
public class LikingMusicBindingImpl extends LikingMusicBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 is the included layout's binding, and 2 to 8 are the id
        // views below. The same 9 is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include tagged layout_youtube_import directly under the root (slot 0) becomes a
        // binding stored in slot 1, inflated from the layout_youtube_import layout.
        sIncludes.setIncludes(0, new String[]{"layout_youtube_import"}, new int[]{1}, new int[]{R.layout.layout_youtube_import});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.tv_song_count, 4);
        sViewsWithIds.put(R.id.iv_download, 5);
        sViewsWithIds.put(R.id.iv_manager, 6);
        sViewsWithIds.put(R.id.import_placeholder, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }

    /**
     * Every bit stays set only until the constructor calls invalidateAll, which leaves just 0x2.
     */
    private long mDirtyFlags = -1L;

    public LikingMusicBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LikingMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. The slot 1 binding goes in as the sixth view argument,
        // matching the parent's youtubeImportLayout parameter.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.Toolbar) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (YoutubeImportBaseBinding) bindings[1]
            , (android.view.View) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[8]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With one local field counted in the constructor, 0x2 is the first bit above that
            // field's bit, so it can mark a full rebind without colliding with it.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full rebind also reaches the included layout.
        youtubeImportLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when this binding's own flag is 0, as long as the included
        // binding is still dirty.
        if (youtubeImportLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The own flag is cleared first. No expressions of its own remain, so the only work left
        // is running the child's pending bindings in the same pass.
        executeBindingsOn(youtubeImportLayout);
    }
}
