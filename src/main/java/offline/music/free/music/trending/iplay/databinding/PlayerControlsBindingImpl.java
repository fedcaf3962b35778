/*
 * Builds the concrete binding for layout_player_controls. mapBindings walks the inflated tree once
 * and fills a twenty-slot array: slot 0 is the root and slots 1 to 19 hold the views with ids. The
 * private constructor casts each slot to its field type in parameter order. The layout binds no
 * expressions, so the only state is a dirty flag. When included in fragment_player_banner, the
 * including binding forwards its invalidate, pending check and execute calls to this one.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout_player_controls with no bound expressions: it maps the views with ids and tracks a dirty flag.
 */
public class PlayerControlsBindingImpl extends PlayerControlsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 19 in the same order as the parent constructor's parameters. For
        // example, play_seek_bar is slot 12 and is cast to SeekBar for playSeekBar.
        sViewsWithIds.put(R.id.iv_mode, 1);
        sViewsWithIds.put(R.id.iv_prev, 2);
        sViewsWithIds.put(R.id.iv_play, 3);
        sViewsWithIds.put(R.id.iv_next, 4);
        sViewsWithIds.put(R.id.iv_like, 5);
        sViewsWithIds.put(R.id.play_favorite, 6);
        sViewsWithIds.put(R.id.play_locker, 7);
        sViewsWithIds.put(R.id.play_down, 8);
        sViewsWithIds.put(R.id.play_more, 9);
        sViewsWithIds.put(R.id.play_playlist, 10);
        sViewsWithIds.put(R.id.play_youtube_layout, 11);
        sViewsWithIds.put(R.id.play_seek_bar, 12);
        sViewsWithIds.put(R.id.play_current_time, 13);
        sViewsWithIds.put(R.id.play_duration, 14);
        sViewsWithIds.put(R.id.play_loading, 15);
        sViewsWithIds.put(R.id.play_title, 16);
        sViewsWithIds.put(R.id.play_artist, 17);
        sViewsWithIds.put(R.id.play_source, 18);
        // play_ad_container takes the last slot, 19, so the array needs 20 entries including the
        // root.
        sViewsWithIds.put(R.id.play_ad_container, 19);
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x1, so the binding
     * counts as pending from the start.
     */
    private long mDirtyFlags = -1L;

    public PlayerControlsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 20 is one root slot plus the nineteen ids above. A new id would need a new
        // slot and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private PlayerControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction fails with a
        // ClassCastException. Slot 11 must be a LinearLayout and slot 19 a FrameLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
        );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be retrieved from the view later.
        setRootTag(root);
        // Runs last so the rebind it requests sees every field and the root tag already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes under the same lock that hasPendingBindings and executeBindings use.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings. When the including binding calls this method, the controls
        // are rebound too.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // No nested bindings exist here, so only the flag is checked. The including
                // binding relies on this result in its own pending check.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is all that runs, whether called directly or
            // through the including binding.
            mDirtyFlags = 0;
        }
    }
}
