/*
 * Binds fragment_online_sencond_list in a six-slot array: the root at slot 0, the included
 * common_loading_layout at slot 1, and four views with ids at slots 2 to 5. The superclass is told
 * of one local field, and the flag for a full rebind is bit 0x2. Every operation is mirrored to
 * the included loading binding. invalidateAll invalidates it, hasPendingBindings also asks it, and
 * executeBindings runs its bindings after clearing this binding's own flag.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_online_sencond_list with no bound expressions: it maps the views with ids and the included layouts and tracks a dirty flag.
 */
public class GenresListBindingImpl extends GenresListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 6 to match the count given to mapBindings. The include entry says the root (index
        // 0) contains one include, common_loading_layout, whose binding is stored at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"common_loading_layout"}, new int[]{1}, new int[]{R.layout.common_loading_layout});
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slot 1 is taken by the include.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.empty_image, 3);
        sViewsWithIds.put(R.id.empty_text, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    private long mDirtyFlags = -1L;

    public GenresListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GenresListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count. bindings[1] is cast to the included binding type and passed
        // second, after the toolbar, even though its slot number is lower.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.Toolbar) bindings[2]
            , (CommonLoadingLayoutBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[5]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 rather than 0x1, one bit above the single local field declared in the
            // constructor.
            mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated too, or it
        // would not rebind along with this one.
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either binding has work. For example, after only
        // loadingLayout.invalidateAll() this flag is 0, but this check still returns true.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Flushes the included binding in the same pass, after this binding's flag is cleared.
        executeBindingsOn(loadingLayout);
    }
}
