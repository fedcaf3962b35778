/*
 * Concrete binding for fragment_customized_music. The static table assigns six view ids to slots 1
 * to 6, mapBindings fills a seven-slot array from the inflated root, and the private constructor
 * casts each slot to its view type and passes them up. A dirty flag, read and written under the
 * instance lock, marks whether a rebind is still pending.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_customized_music with no bound expressions: it maps the views with ids and tracks a dirty flag.
 */
public class CustomizedMusicBindingImpl extends CustomizedMusicBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The order of slots must match the casts in the constructor; for example, slot 2 is cast
        // to TagFlowLayout.
        sViewsWithIds.put(R.id.customized_content_layout, 1);
        sViewsWithIds.put(R.id.customized_flow_layout, 2);
        sViewsWithIds.put(R.id.customized_btn_layout, 3);
        sViewsWithIds.put(R.id.customized_btn, 4);
        sViewsWithIds.put(R.id.customized_skip_txt, 5);
        sViewsWithIds.put(R.id.customized_loading_layout, 6);
    }

    private long mDirtyFlags = -1L;

    public CustomizedMusicBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CustomizedMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind.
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
            // With no expressions, the rebind work is just clearing the flag.
            mDirtyFlags = 0;
        }
    }
}
