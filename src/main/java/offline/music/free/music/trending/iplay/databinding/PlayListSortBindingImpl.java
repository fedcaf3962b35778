/*
 * Concrete ItemControllerBinding for a RelativeLayout header row with an arrow image, a playlist
 * label, a sort button and an add button. mapBindings places the root and four id-tagged views in
 * a five-slot array. The private constructor passes the four views to the superclass, keeps the
 * root and queues the first bind. Without bound variables, the dirty flag only says whether that
 * pass is pending.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

public class PlayListSortBindingImpl extends ItemControllerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout order gives iv_arrow slot 1 up to add_playlist_btn slot 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_arrow, 1);
        sViewsWithIds.put(R.id.tv_playlist, 2);
        sViewsWithIds.put(R.id.playlist_sort_btn, 3);
        sViewsWithIds.put(R.id.add_playlist_btn, 4);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;

    public PlayListSortBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlayListSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // add_playlist_btn from slot 4 goes first because addPlaylistBtn heads
        // ItemControllerBinding's view parameters.
        super(bindingComponent, root, 0
            , (AppCompatImageButton) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageButton) bindings[3]
            , (TextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings returns true until
        // executeBindings clears it.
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
