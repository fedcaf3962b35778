/*
 * Builds the fragment_play_list binding from an inflated root. The static tables drive
 * mapBindings, which fills an 18-slot array; the private constructor then casts each slot and
 * passes it to the parent in parameter order. The dirty bit in mDirtyFlags is kept under the
 * object lock by invalidateAll, hasPendingBindings and executeBindings. Each of these also
 * delegates to the included loading binding, so invalidating or rebinding this binding also covers
 * the loading layout.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_play_list with no bound expressions: it maps the views with ids and the included layouts and tracks a dirty flag.
 */
public class LocalPlayListBindingImpl extends LocalPlayListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots: 0 is the root, 1 is the included loading binding, and 2 to 17 are the
        // sixteen id views.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The include tagged common_loading_layout under the root (slot 0) is bound from the
        // common_loading_layout layout and stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"common_loading_layout"}, new int[]{1}, new int[]{R.layout.common_loading_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.header_background, 4);
        sViewsWithIds.put(R.id.cover_image, 5);
        sViewsWithIds.put(R.id.play_anchor, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.collapsed_bar, 8);
        sViewsWithIds.put(R.id.play_text, 9);
        // The id names here do not match the field names they feed. Through the constructor's
        // order, slot 10 becomes likeBatchButton and slot 11 becomes headerActionButton.
        sViewsWithIds.put(R.id.iv_like_batch, 10);
        sViewsWithIds.put(R.id.iv_favorite_playlist, 11);
        sViewsWithIds.put(R.id.action_layout, 12);
        sViewsWithIds.put(R.id.menu_icon, 13);
        // The play id fills slot 14, which the constructor passes as playButton.
        sViewsWithIds.put(R.id.play, 14);
        sViewsWithIds.put(R.id.recyclerView, 15);
        sViewsWithIds.put(R.id.empty_hint_view, 16);
        sViewsWithIds.put(R.id.empty_button, 17);
    }

    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LocalPlayListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private LocalPlayListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field is declared. The loading binding from slot 1 is passed fifteenth, after
        // the list from slot 15, because the parent's parameter order differs from the slot order.
        super(bindingComponent, root, 1
            , (android.support.design.widget.AppBarLayout) bindings[2]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.support.v7.widget.Toolbar) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (CommonLoadingLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit just above the one local field, and it stands for a full rebind.
            mDirtyFlags = 0x2L;
        }
        // Propagates the invalidation so the included layout is rebound along with this one.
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
        // A dirty child alone is enough to report pending bindings.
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
        // Clears the own flag, then runs the loading binding's pending work in the same pass.
        executeBindingsOn(loadingLayout);
    }
}
