/*
 * Fills the fragment_music_taste fields by looking up six views by id in an inflated tree, and
 * keeps a single dirty bit because no expressions are bound. The public constructor builds a
 * seven-slot array, and the private one casts the slots into the base constructor's order and tags
 * the root. invalidateAll then sets the bit and requests a rebind; executeBindings only clears it,
 * and hasPendingBindings reports whether it is set.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_music_taste with no bound expressions: it maps the views with ids and tracks a dirty flag.
 */
public class FragmentMusicTasteBindingImpl extends FragmentMusicTasteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run from 1 to 6 with the root at 0. The count of 7 given to mapBindings
        // must stay one larger than the highest slot.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.taste_layout, 2);
        sViewsWithIds.put(R.id.tag_flow_layout, 3);
        sViewsWithIds.put(R.id.customized_btn, 4);
        sViewsWithIds.put(R.id.saved_layout, 5);
        sViewsWithIds.put(R.id.customized_text, 6);
    }

    /**
     * Every bit is set (-1L) until the constructor's invalidateAll narrows the value to 0x1L.
     */
    private long mDirtyFlags = -1L;

    public FragmentMusicTasteBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentMusicTasteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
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
