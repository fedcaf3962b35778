/*
 * Builds the binding for the web-page layout by mapping seven id-tagged views into an array,
 * casting each into the parent's fields and then marking itself dirty. The only state is the dirty
 * flag: invalidateAll sets it and requests a rebind, executeBindings clears it and
 * hasPendingBindings reads it, all under the instance lock.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for activity_web with no bound expressions: it maps the views with ids and tracks a dirty flag.
 */
public class WebViewBaseBindingImpl extends WebViewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 follow the order of the parent constructor's parameters, with slot 0 kept
        // for the root, so iv_next ends up in bindings[7].
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.web_view, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.unload_layout, 5);
        sViewsWithIds.put(R.id.iv_list, 6);
        sViewsWithIds.put(R.id.iv_next, 7);
    }

    /**
     * Initial -1 has all bits set, so the binding is pending before the first bind.
     */
    private long mDirtyFlags = -1L;

    public WebViewBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array length 8 is the root plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WebViewBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view under its id; for example, bindings[3] must be a
        // CompatWebView, or a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[2]
            , (offline.music.free.music.trending.iplay.widget.CompatWebView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
        );
        ((View) bindings[0]).setTag(null);
        // The root tag is cleared before setRootTag, so the clear cannot wipe the binding's own
        // tag.
        setRootTag(root);
        // Schedules the first executeBindings, which resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock is needed because a long write is not atomic in Java without a lock or
            // volatile.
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
        // Reached only once executeBindings has reset the flag to 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so no view changes here.
            mDirtyFlags = 0;
        }
    }
}
