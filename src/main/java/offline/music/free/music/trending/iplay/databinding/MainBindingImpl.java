/*
 * Binds the main screen layout: a CoordinatorLayout root holding fragment and banner containers, a
 * bottom navigation strip with four image items, and a floating like view with its close control.
 * The public constructor asks mapBindings to fill an eleven-slot array, one slot for the root and
 * one per id in sViewsWithIds. The private constructor hands those views to the superclass and
 * then schedules a first bind. The layout has no bound variables, so the dirty flag only tracks
 * whether that bind has run.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.widget.FloatLikeView;

public class MainBindingImpl extends MainBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the ten
     * ids use slots 1 through 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.navigation, 3);
        sViewsWithIds.put(R.id.navigation_home, 4);
        sViewsWithIds.put(R.id.navigation_search, 5);
        sViewsWithIds.put(R.id.navigation_library, 6);
        sViewsWithIds.put(R.id.navigation_me, 7);
        sViewsWithIds.put(R.id.like_float_view, 8);
        sViewsWithIds.put(R.id.click_view, 9);
        sViewsWithIds.put(R.id.like_float_close, 10);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    private final CoordinatorLayout rootLayout;

    public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven is the array size: the root plus the ten mapped ids, so indices 0 to 10 all fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (View) bindings[9]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[10]
            , (FloatLikeView) bindings[8]
            , (LinearLayout) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[5]
        );
        // The root is kept here rather than passed up. Clearing its plain tag, which mapBindings
        // has already read, and then registering this binding on the root lets the binding be
        // looked up from that view later.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
