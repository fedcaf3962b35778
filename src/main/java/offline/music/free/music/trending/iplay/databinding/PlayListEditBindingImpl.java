/*
 * Builds the concrete binding for fragment_play_list_edit. mapBindings fills a four-slot array:
 * slot 0 is the root and slots 1 to 3 are the toolbar, play_list_name_et and btn_ok. The private
 * constructor casts each slot to the parent's field type. With no bound expressions, a single
 * dirty flag tracks whether executeBindings still has to run.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_play_list_edit with no bound expressions: it maps the views with ids and tracks a dirty flag.
 */
public class PlayListEditBindingImpl extends PlayListEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id play_list_name_et maps to slot 2, which becomes nameEdit. btn_ok maps to slot 3,
        // which becomes saveButton.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.play_list_name_et, 2);
        sViewsWithIds.put(R.id.btn_ok, 3);
    }

    /**
     * All bits are set initially, so hasPendingBindings is true until executeBindings clears the
     * flag.
     */
    private long mDirtyFlags = -1L;

    public PlayListEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 4 is the root slot plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PlayListEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parent constructor's parameters: toolbar, then nameEdit, then
        // saveButton.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.support.v7.widget.AppCompatEditText) bindings[2]
            , (android.widget.TextView) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Done last, after the fields and root tag are in place, so the rebind it schedules sees a
        // complete binding.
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
            // Nothing is bound, so this only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
