/*
 * Binds the full-screen player layout, whose root frame holds a thumbnail image, a play container
 * and an included controller layout with its own binding. Invalidation, the pending check and
 * execution each handle this binding's own flags and are then passed on to the included controller
 * binding.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

public class FullscreenPlayerBindingImpl extends FullscreenPlayerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    // Four slots are used: at slot 0 the root includes the controller layout, whose binding lands
    // in slot 1, and the two mapped ids fill slots 2 and 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[]{"layout_fullscreen_controller"}, new int[]{1}, new int[]{R.layout.layout_fullscreen_controller});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.thumb, 2);
    sViewsWithIds.put(R.id.fullscreen_play_container, 3);
  }

  public FullscreenPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FullscreenPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (offline.music.free.music.trending.iplay.databinding.FullscreenControllerBinding) bindings[1]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        );
    this.playerRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Bit 0x2 is the whole-layout flag here. The included controller is invalidated too, so
        // both bindings report pending work.
        mDirtyFlags = 0x2L;
    }
    fullscreenController.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Stays pending while the included controller has work, even when this binding's own flags are
    // clear.
    if (fullscreenController.hasPendingBindings()) {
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
    // Runs the controller's pending bindings after this binding's own flags are cleared.
    executeBindingsOn(fullscreenController);
  }
}
