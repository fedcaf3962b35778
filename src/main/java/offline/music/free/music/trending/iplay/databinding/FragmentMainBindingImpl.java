/*
 * Maps the fragment_main views (a TextView, a LinearLayout and a ViewPager) into the MainBinding
 * fields, and keeps one dirty bit because nothing in the layout is bound to data. The views are
 * looked up by id into a four-slot array and cast in the order MainBinding's constructor takes
 * them. The constructor ends with invalidateAll so that a rebind is queued, and that rebind only
 * clears the flag.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_main with no bound expressions: it maps the views with ids and tracks a dirty flag.
 */
public class FragmentMainBindingImpl extends MainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three ids fill slots 1 to 3 after the root in slot 0, so mapBindings is called with 4.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.search_toolbar_layout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    private long mDirtyFlags = -1L;

    public FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        // The root's plain tag has just been cleared; this stores the binding on the root, so it
        // can later be found from that view.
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
            mDirtyFlags = 0;
        }
    }
}
