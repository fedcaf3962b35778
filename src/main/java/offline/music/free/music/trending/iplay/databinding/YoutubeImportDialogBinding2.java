/*
 * Data-binding class for a layout whose FrameLayout root holds four views with the ids listed
 * below. The constructor collects the views into slots and hands them to
 * YoutubeImportLayoutBinding. No variables are bound here, so the dirty flags are set and cleared
 * but no view is changed.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

public class YoutubeImportDialogBinding2 extends YoutubeImportLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_youtube_import_count_txt, 1);
        sViewsWithIds.put(R.id.dialog_youtube_import_recycler, 2);
        sViewsWithIds.put(R.id.dialog_youtube_import_ok_txt, 3);
        sViewsWithIds.put(R.id.dialog_youtube_import_cancel_txt, 4);
    }

    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1;

    public YoutubeImportDialogBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private YoutubeImportDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the superclass's parameter order rather than id order: 4, 1, 3,
        // 2.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[2]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks everything dirty so that the next pass runs executeBindings.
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
        // This method only consumes the flags, which leaves hasPendingBindings false until
        // invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
