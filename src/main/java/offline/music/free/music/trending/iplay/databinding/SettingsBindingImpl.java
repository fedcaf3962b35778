/*
 * Builds the settings binding by filling a five-slot array from the inflated tree and casting each
 * slot to its view type. A lock-guarded flag word marks when a rebind is pending.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import music.musik.musi.offlinemusic.offline.iplay.R;

public class SettingsBindingImpl extends SettingsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  private final LinearLayout mboundView0;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
    // This id comes from the design support library's R class, not the app's own. Whatever view in
    // the layout carries it fills slot 3, which becomes autoContainer.
    sViewsWithIds.put(android.support.design.R.id.auto, 3);
    sViewsWithIds.put(R.id.sc_auto, 4);
  }

  public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // R.id.sc_auto is slot 4 and becomes autoSwitch, and R.id.toolbar is slot 1 and becomes
    // toolbar.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.support.v7.widget.RecyclerView) bindings[2]
        , (android.support.v7.widget.SwitchCompat) bindings[4]
        , (android.support.v7.widget.Toolbar) bindings[1]
        );
    // Slot 0 holds the root LinearLayout, kept privately.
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
