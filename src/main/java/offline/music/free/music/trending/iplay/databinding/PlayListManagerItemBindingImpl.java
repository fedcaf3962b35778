/*
 * Concrete ItemPlayListManagerBinding rooted in a LinearLayout. The public constructor lets
 * mapBindings collect the root and six id-tagged views into a seven-slot array. The private
 * constructor passes the views to the superclass and stores the root, then invalidateAll queues
 * the first bind. The row has no bound variables, so the dirty flag only shows whether that pass
 * has run.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.widget.RoundImageView;

public class PlayListManagerItemBindingImpl extends ItemPlayListManagerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 follow layout order. For example, tv_like sits in slot 4 and is passed as
     * tvLike, the fifth view argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cb_select, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_like, 4);
        sViewsWithIds.put(R.id.tv_artist, 5);
        sViewsWithIds.put(R.id.sort_btn, 6);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public PlayListManagerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlayListManagerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[6], the sort_btn slot, is the third argument because sortBtn is the third view
        // parameter of the superclass.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (RoundImageView) bindings[2]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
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
