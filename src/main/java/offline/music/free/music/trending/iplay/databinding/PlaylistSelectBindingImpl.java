/*
 * Builds the playlist selection binding from an inflated tree. A static table gives ten view ids
 * the slots 1 to 10, the public constructor fills an 11-slot array, and the private constructor
 * casts each slot into the parent's parameter order. A lock-guarded flag word records whether a
 * rebind is pending.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import music.musik.musi.offlinemusic.offline.iplay.R;

public class PlaylistSelectBindingImpl extends PlaylistSelectBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps a resource id to its slot. Slot 0 is the root LinearLayout and is not listed.
   */
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  private final LinearLayout mboundView0;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.select_all, 2);
    sViewsWithIds.put(R.id.cb_select_all, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
    sViewsWithIds.put(R.id.add_playlist_parent, 5);
    sViewsWithIds.put(R.id.add_playlist, 6);
    sViewsWithIds.put(R.id.view_line, 7);
    sViewsWithIds.put(R.id.delete_selected_parent, 8);
    sViewsWithIds.put(R.id.iv_delete, 9);
    sViewsWithIds.put(R.id.delete_selected, 10);
  }

  public PlaylistSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private PlaylistSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read out of order to match the parent's parameters. For example,
    // R.id.cb_select_all is slot 3 and becomes selectAllCheckBox, and R.id.iv_delete is slot 9 and
    // becomes deleteIcon.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.CheckBox) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.support.v7.widget.RecyclerView) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.support.v7.widget.Toolbar) bindings[1]
        , (android.view.View) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The first invalidateAll lowers the all-ones starting flags to 0x1 and schedules a rebind.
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
