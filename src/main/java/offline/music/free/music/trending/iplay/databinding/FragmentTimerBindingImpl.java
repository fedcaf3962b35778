/*
 * Connects the timer screen's views to FragmentTimerBinding. A static table gives each view id a
 * slot. The public constructor has mapBindings fill an 11-slot array from the root, and the
 * private constructor casts slots 1 to 10 into the superclass fields. After that the only state is
 * one dirty flag: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_timer with no bound expressions: it maps the views with ids and tracks a dirty flag.
 */
public class FragmentTimerBindingImpl extends FragmentTimerBinding {

    /**
     * No layouts are included here, so null goes straight to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is keyed to the slot its view will take in the bindings array. Slot 0 is kept
        // for the root, which is why numbering starts at 1 and the array size is 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.radio_group, 2);
        sViewsWithIds.put(R.id.rb_off, 3);
        sViewsWithIds.put(R.id.rb_15, 4);
        sViewsWithIds.put(R.id.rb_30, 5);
        sViewsWithIds.put(R.id.rb_45, 6);
        sViewsWithIds.put(R.id.rb_60, 7);
        sViewsWithIds.put(R.id.rb_90, 8);
        sViewsWithIds.put(R.id.cb_track_end, 9);
        sViewsWithIds.put(R.id.tv_remaining, 10);
    }

    /**
     * -1L has every bit set, so the binding reads as pending before the constructor finishes.
     * invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentTimerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentTimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass this binding observes no fields. Each cast must match the
        // view's class in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[10]
        );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be found again from the view, after the tag on
        // bindings[0] was cleared just above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
            // Nothing is bound, so clearing the flag is the whole rebind. hasPendingBindings then
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
