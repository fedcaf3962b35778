/*
 * Builds a binding with two included layouts and sixteen id views but no bound expressions.
 * mapBindings fills a 19-slot array, and the private constructor casts each slot and passes it to
 * MusicItemBinding in parameter order. The two included bindings appear there as loadingLayout and
 * headerBinding. invalidateAll, hasPendingBindings and executeBindings keep one dirty bit under
 * the object lock and forward to both included bindings, so every rebind or pending check covers
 * the whole tree.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_liked_music with no bound expressions: it maps the views with ids and the included layouts and tracks a dirty flag.
 */
public class MusicItemBindingImpl extends MusicItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 19 slots: 0 is the root, 1 and 2 are the two included bindings, and 3 to 18 are the id
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Both includes sit under the root (slot 0). The one tagged common_loading_layout is
        // stored in slot 1 and the one tagged layout_youtube_import in slot 2, each inflated from
        // the matching layout.
        sIncludes.setIncludes(0, new String[]{"common_loading_layout", "layout_youtube_import"}, new int[]{1, 2}, new int[]{R.layout.common_loading_layout, R.layout.layout_youtube_import});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_queue, 3);
        sViewsWithIds.put(R.id.empty_layout, 4);
        sViewsWithIds.put(R.id.footer_layout, 5);
        sViewsWithIds.put(R.id.cover_image, 6);
        sViewsWithIds.put(R.id.play_button, 7);
        sViewsWithIds.put(R.id.iv_manager, 8);
        sViewsWithIds.put(R.id.iv_play_all, 9);
        sViewsWithIds.put(R.id.share_button, 10);
        sViewsWithIds.put(R.id.top_divider, 11);
        sViewsWithIds.put(R.id.bottom_divider, 12);
        sViewsWithIds.put(R.id.item_list, 13);
        sViewsWithIds.put(R.id.title_text, 14);
        sViewsWithIds.put(R.id.subtitle_text, 15);
        sViewsWithIds.put(R.id.duration_text, 16);
        sViewsWithIds.put(R.id.count_text, 17);
        // iv_scan fills the last slot, 18, which is why the array needs 19 entries.
        sViewsWithIds.put(R.id.iv_scan, 18);
    }

    /**
     * All bits stay set until the constructor's invalidateAll leaves only 0x4.
     */
    private long mDirtyFlags = -1L;

    public MusicItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private MusicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields are declared. The included bindings from slots 1 and 2 go in as the
        // eleventh and seventeenth arguments, between the plain views, because the parent's
        // parameter order differs from the slot order.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.support.v7.widget.AppCompatImageView) bindings[7]
            , (android.support.v7.widget.AppCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.support.v7.widget.AppCompatImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (CommonLoadingLayoutBinding) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (YoutubeImportBaseBinding) bindings[2]
            , (android.support.v7.widget.AppCompatImageView) bindings[18]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With two local fields occupying 0x1 and 0x2, 0x4 is the next free bit and marks a
            // full rebind.
            mDirtyFlags = 0x4L;
        }
        // Both children are invalidated so a full rebind reaches every included layout.
        loadingLayout.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Each child is checked in turn, so either one being dirty reports pending work even when
        // this binding's own flag is 0.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The own flag is cleared first, then each child's pending bindings run in the same pass,
        // loading layout before header.
        executeBindingsOn(loadingLayout);
        executeBindingsOn(headerBinding);
    }
}
