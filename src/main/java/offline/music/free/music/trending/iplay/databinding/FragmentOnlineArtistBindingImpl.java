/*
 * Connects the eight id-bearing views of fragment_online_artist to the base fields, and keeps one
 * dirty bit because the layout evaluates no expressions. mapBindings walks the inflated tree into
 * a nine-slot array. The private constructor casts slot 1 onward into the base constructor, clears
 * the root's tag and stores this binding on the root, then invalidateAll marks it dirty and
 * requests a rebind. executeBindings only resets the flag, so a rebind changes no view.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for fragment_online_artist with no bound expressions: it maps the views with ids and tracks a dirty flag.
 */
public class FragmentOnlineArtistBindingImpl extends FragmentOnlineArtistBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eight ids fill slots 1 to 8, and slot 0 is the root, which is why the array size passed
        // below is 9.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.background_image, 2);
        sViewsWithIds.put(R.id.overlay, 3);
        sViewsWithIds.put(R.id.artist_image, 4);
        sViewsWithIds.put(R.id.artist_name, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tabLayout, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }

    /**
     * All bits start set, so hasPendingBindings reports true from construction until the first
     * executeBindings clears the flag.
     */
    private long mDirtyFlags = -1L;

    public FragmentOnlineArtistBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentOnlineArtistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[6]
            , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[7]
            , (android.support.v4.view.ViewPager) bindings[8]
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
