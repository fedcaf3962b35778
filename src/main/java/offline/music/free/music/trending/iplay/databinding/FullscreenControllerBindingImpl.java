/*
 * Binds layout_fullscreen_controller. Seventeen view ids get slots 1 to 17, and mapBindings walks
 * the root and stores each view in its slot, with the root at 0. The private constructor casts
 * each slot to the type of the matching superclass field. The binding observes no data, so its
 * only state is mDirtyFlags. invalidateAll sets it to 0x1 and requests a rebind, and
 * executeBindings resets it to 0 and leaves the views as they are.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout_fullscreen_controller with no bound expressions: it maps the views with ids and tracks a dirty flag.
 */
public class FullscreenControllerBindingImpl extends FullscreenControllerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indexes read in the constructor. touch_layer takes slot 1
        // and is passed first, and pb_bottom_progress takes slot 17 and is passed last.
        sViewsWithIds.put(R.id.touch_layer, 1);
        sViewsWithIds.put(R.id.layout_top, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_favorites, 5);
        sViewsWithIds.put(R.id.iv_lock, 6);
        sViewsWithIds.put(R.id.layout_center, 7);
        sViewsWithIds.put(R.id.iv_prev, 8);
        sViewsWithIds.put(R.id.iv_play, 9);
        sViewsWithIds.put(R.id.iv_next, 10);
        sViewsWithIds.put(R.id.pb_loading, 11);
        sViewsWithIds.put(R.id.layout_bottom, 12);
        sViewsWithIds.put(R.id.tv_current_time, 13);
        sViewsWithIds.put(R.id.sb_progress, 14);
        sViewsWithIds.put(R.id.tv_total_time, 15);
        sViewsWithIds.put(R.id.iv_exit, 16);
        sViewsWithIds.put(R.id.pb_bottom_progress, 17);
    }

    /**
     * -1L has every bit set, so the binding reads as pending from the moment the field is
     * initialized.
     */
    private long mDirtyFlags = -1L;

    public FullscreenControllerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is the 17 ids plus the root. A slot number at or above this count would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FullscreenControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is skipped because it holds the root. Slot 1 is cast only to View, so that entry
        // accepts any view class.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.SeekBar) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ProgressBar) bindings[17]
        );
        ((View) bindings[0]).setTag(null);
        // Ties the root view to this binding after its own tag was cleared on the line above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind asks the library to run executeBindings later rather than calling it here,
        // so hasPendingBindings returns true in between.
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
            mDirtyFlags = 0;
        }
    }
}
