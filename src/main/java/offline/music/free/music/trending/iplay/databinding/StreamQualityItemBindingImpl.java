/*
 * Concrete ItemStreamQualityBinding for a LinearLayout row with a title, a des text and a
 * cb_smooth checkbox. mapBindings collects the root and these three views into four slots. The
 * private constructor passes the views to the superclass in its parameter order, keeps the root
 * and schedules a first bind. No variables are bound, so the dirty flag only tracks that pending
 * bind.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

public class StreamQualityItemBindingImpl extends ItemStreamQualityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.des, 2);
        sViewsWithIds.put(R.id.cb_smooth, 3);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public StreamQualityItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StreamQualityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cb_smooth from slot 3 comes first because cbSmooth is the superclass's first view
        // parameter; des from slot 2 becomes description.
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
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
        // Returns true from construction until executeBindings runs, since the flag starts at -1
        // and invalidateAll sets it to 1.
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
