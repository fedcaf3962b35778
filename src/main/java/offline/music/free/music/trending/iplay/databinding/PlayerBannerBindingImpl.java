/*
 * Builds the concrete binding for fragment_player_banner, including the nested bindings for its
 * two included layouts. mapBindings fills a nine-slot array: slot 0 is the root, slots 1 and 2
 * hold the bindings created for the includes, and slots 3 to 8 hold the views with ids. The
 * private constructor passes them to the parent, which stores and registers the nested bindings.
 * The overrides then forward each step to both nested bindings, so the whole tree is invalidated,
 * checked and executed together.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_player_banner with no bound expressions: it maps the views with ids and the included layouts and tracks a dirty flag.
 */
public class PlayerBannerBindingImpl extends PlayerBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 9 matches the mapped array. setIncludes below records that the include tags
        // under slot 0 produce the bindings for slots 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Pairs each include's layout name with its slot and layout resource.
        // layout_player_banner_bar goes to slot 1, which the constructor casts to
        // PlayerBannerBarBinding, and layout_player_controls goes to slot 2.
        sIncludes.setIncludes(0, new String[]{"layout_player_banner_bar", "layout_player_controls"}, new int[]{1, 2}, new int[]{R.layout.layout_player_banner_bar, R.layout.layout_player_controls});
        sViewsWithIds = new SparseIntArray();
        // Plain views with ids start at slot 3, after the two include slots. For example,
        // cover_loading is slot 8 and becomes coverLoading.
        sViewsWithIds.put(R.id.banner_background, 3);
        sViewsWithIds.put(R.id.top_bar, 4);
        sViewsWithIds.put(R.id.play_fullscreen, 5);
        sViewsWithIds.put(R.id.iv_cover, 6);
        sViewsWithIds.put(R.id.video_container, 7);
        sViewsWithIds.put(R.id.cover_loading, 8);
    }

    /**
     * All bits are set at first, and the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public PlayerBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PlayerBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 2, unlike the other bindings here, which pass 0. Slots 3
        // to 8 come before slots 1 and 2 because the parent constructor takes the nested bindings
        // last.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (PlayerBannerBarBinding) bindings[1]
            , (PlayerControlsBinding) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Safe to call here because the parent constructor has already assigned bannerLayout and
        // playerLayout, and invalidateAll dereferences both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 or 0 is ever stored by the shown methods. Any non-zero value counts as
            // pending.
            mDirtyFlags = 0x4L;
        }
        // Invalidates both nested bindings as well, so each schedules its own rebind along with
        // this one.
        bannerLayout.invalidateAll();
        playerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if its own flag is set or if either nested binding is pending. A
        // dirty controls layout alone therefore makes this return true.
        if (bannerLayout.hasPendingBindings()) {
            return true;
        }
        if (playerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the nested bindings after clearing this one's flag. The banner bar runs first, then
        // the controls.
        executeBindingsOn(bannerLayout);
        executeBindingsOn(playerLayout);
    }
}
