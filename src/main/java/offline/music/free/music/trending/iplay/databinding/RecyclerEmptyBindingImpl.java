/*
 * Builds the empty-state list binding from an inflated tree of six slots, with the loading layout
 * included at slot 1 and its binding passed up as loadingLayout. invalidateAll, hasPendingBindings
 * and executeBindings each handle this binding's flag word under its lock and then do the same for
 * the included loading binding.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import music.musik.musi.offlinemusic.offline.iplay.R;

public class RecyclerEmptyBindingImpl extends RecyclerEmptyBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  private final FrameLayout mboundView0;

  static {
    // Six slots are used: the root FrameLayout at 0 includes the loading layout into slot 1, and
    // the four mapped ids fill slots 2 to 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[]{"common_loading_layout"}, new int[]{1}, new int[]{R.layout.common_loading_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 2);
    sViewsWithIds.put(R.id.empty_layout, 3);
    sViewsWithIds.put(R.id.iv_empty, 4);
    sViewsWithIds.put(R.id.tv_empty, 5);
  }

  public RecyclerEmptyBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private RecyclerEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 goes to the base class as the watched-field count. For example, R.id.iv_empty is slot 4
    // and becomes emptyImage, and R.id.tv_empty is slot 5 and becomes emptyText.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[3]
        , (android.support.v7.widget.AppCompatImageView) bindings[4]
        , (offline.music.free.music.trending.iplay.databinding.CommonLoadingLayoutBinding) bindings[1]
        , (offline.music.free.music.trending.iplay.widget.NestedRecyclerView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Bit 0x2 marks the whole layout, and the included loading binding is invalidated as well.
        mDirtyFlags = 0x2L;
    }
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
    // Stays pending while the loading binding has work, even when this binding's own flags are
    // zero.
    if (loadingLayout.hasPendingBindings()) {
        return true;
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
    executeBindingsOn(loadingLayout);
  }
}
