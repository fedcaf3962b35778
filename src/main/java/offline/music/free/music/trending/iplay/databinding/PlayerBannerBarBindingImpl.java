/*
 * Builds the concrete binding for layout_player_banner_bar. mapBindings fills a seven-slot array
 * with the root at slot 0 and the six id views at slots 1 to 6. The private constructor casts each
 * slot to its field type. No expressions are bound, so the state is one dirty flag. When this
 * layout is included in fragment_player_banner, the parent binding's invalidateAll,
 * hasPendingBindings and executeBindings also drive these methods.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout_player_banner_bar with no bound expressions: it maps the views with ids and tracks a dirty flag.
 */
public class PlayerBannerBarBindingImpl extends PlayerBannerBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 6 follow the parent constructor's parameter order. For example,
        // iv_play_container is slot 5 and is cast to FrameLayout for ivPlayContainer.
        sViewsWithIds.put(R.id.banner_pager, 1);
        sViewsWithIds.put(R.id.banner_progress, 2);
        sViewsWithIds.put(R.id.iv_banner_play, 3);
        sViewsWithIds.put(R.id.iv_banner_favorite, 4);
        sViewsWithIds.put(R.id.iv_play_container, 5);
        sViewsWithIds.put(R.id.play_banner_click_view, 6);
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1L;

    public PlayerBannerBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 7 is the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PlayerBannerBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v4.view.ViewPager) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
        // Tagging the root lets the binding be found from its view, including when the view sits
        // inside the including layout.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // When reached from the including binding's invalidateAll, this schedules its own rebind
        // as well.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The including binding calls this too, so a pending flag here keeps the parent
            // reporting pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag. The including binding reaches this through executeBindingsOn.
            mDirtyFlags = 0;
        }
    }
}
