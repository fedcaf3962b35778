/*
 * Builds the tabbed pager binding from a four-slot array filled from the inflated tree, with a
 * lock-guarded flag word for pending rebinds.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class TabViewPagerBindingImpl extends TabViewPagerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  private final LinearLayout mboundView0;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The unqualified R here is the imported support-v4 R class, so this is that library's title
    // id, while the next two ids are qualified with the app's own R. Slot 1 becomes
    // titleContainer.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(music.musik.musi.offlinemusic.offline.iplay.R.id.tabLayout, 2);
    sViewsWithIds.put(music.musik.musi.offlinemusic.offline.iplay.R.id.viewPager, 3);
  }

  public TabViewPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TabViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 becomes tabLayout and slot 3 becomes viewPager; the casts follow the parent's
    // parameter order.
    super(bindingComponent, root, 0
        , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        , (android.support.v4.view.ViewPager) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    long dirtyFlags = 0;
    synchronized (this) {
        // Takes and clears the flags under the lock; no view is set from them.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
