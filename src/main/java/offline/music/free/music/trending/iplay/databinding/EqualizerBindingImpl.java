/*
 * Builds the equalizer screen binding from an inflated view tree. A static table gives each
 * identified view a slot number. The public constructor has the base class fill a 38-slot array
 * from the tree, and the private constructor casts each slot to its view type and passes it on in
 * the parent's parameter order. A single long of dirty flags, guarded by this object's lock,
 * records whether a rebind is pending: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

public class EqualizerBindingImpl extends EqualizerBinding {

  /**
   * Null because this layout includes no other layouts whose bindings would need wiring.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps a view's resource id to its slot in the bindings array. Slot 0 is not listed; it holds
   * the root ConstraintLayout, which the private constructor reads.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set (-1), so the binding counts as pending even before the constructor's
   * invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout mboundView0;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.equalizer_title, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.equalizer_switch, 3);
    sViewsWithIds.put(R.id.equalizer_volume_txt, 4);
    sViewsWithIds.put(R.id.equalizer_volume_seekbar, 5);
    sViewsWithIds.put(R.id.chart_max_tv, 6);
    sViewsWithIds.put(R.id.chart_zore_tv, 7);
    sViewsWithIds.put(R.id.chart_min_tv, 8);
    sViewsWithIds.put(R.id.equalizerContainer, 9);
    sViewsWithIds.put(R.id.seekBar1, 10);
    sViewsWithIds.put(R.id.textView1, 11);
    sViewsWithIds.put(R.id.seekBar2, 12);
    sViewsWithIds.put(R.id.textView2, 13);
    sViewsWithIds.put(R.id.seekBar3, 14);
    sViewsWithIds.put(R.id.textView3, 15);
    sViewsWithIds.put(R.id.seekBar4, 16);
    sViewsWithIds.put(R.id.textView4, 17);
    sViewsWithIds.put(R.id.seekBar5, 18);
    sViewsWithIds.put(R.id.textView5, 19);
    sViewsWithIds.put(R.id.lineChart, 20);
    sViewsWithIds.put(R.id.equalizer_type_tablayout, 21);
    sViewsWithIds.put(R.id.stress_bar_layout, 22);
    sViewsWithIds.put(R.id.stress_bar, 23);
    sViewsWithIds.put(R.id.virtualiza_bar_layout, 24);
    sViewsWithIds.put(R.id.reverbpreset_bar, 25);
    sViewsWithIds.put(R.id.guideline3, 26);
    sViewsWithIds.put(R.id.textView6, 27);
    sViewsWithIds.put(R.id.textView7, 28);
    sViewsWithIds.put(R.id.radiogroup_one, 29);
    sViewsWithIds.put(R.id.rb_shut_down, 30);
    sViewsWithIds.put(R.id.rb_medium_room, 31);
    sViewsWithIds.put(R.id.rb_medium_center_hall, 32);
    sViewsWithIds.put(R.id.radiogroup_two, 33);
    sViewsWithIds.put(R.id.rb_small_room, 34);
    sViewsWithIds.put(R.id.rb_large_room, 35);
    sViewsWithIds.put(R.id.rb_large_center_hall, 36);
    sViewsWithIds.put(R.id.disable_mock, 37);
  }

  public EqualizerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 38 is the slot count: the root at 0 plus the 37 ids mapped above as slots 1 to 37.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }

  /**
   * Each cast picks its slot from the table above. For example, R.id.seekBar1 is slot 10 and
   * becomes f1SeekBar, and R.id.textView6 is slot 27 and becomes reverbTitle. The casts follow the
   * parent constructor's parameter order, not the slot numbers, which is why chartMinText takes
   * slot 8 before chartZeroText takes slot 7.
   */
  private EqualizerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[37]
        , (android.widget.LinearLayout) bindings[9]
        , (android.support.v7.widget.SwitchCompat) bindings[3]
        , (android.widget.FrameLayout) bindings[1]
        , (android.support.design.widget.TabLayout) bindings[21]
        , (android.widget.SeekBar) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.support.constraint.Guideline) bindings[26]
        , (com.db.chart.view.LineChartView) bindings[20]
        , (android.widget.RadioGroup) bindings[29]
        , (android.widget.RadioGroup) bindings[33]
        , (android.support.v7.widget.AppCompatRadioButton) bindings[36]
        , (android.support.v7.widget.AppCompatRadioButton) bindings[35]
        , (android.support.v7.widget.AppCompatRadioButton) bindings[32]
        , (android.support.v7.widget.AppCompatRadioButton) bindings[31]
        , (android.support.v7.widget.AppCompatRadioButton) bindings[30]
        , (android.support.v7.widget.AppCompatRadioButton) bindings[34]
        , (offline.music.free.music.trending.iplay.widget.CircleSeekBar) bindings[25]
        , (offline.music.free.music.trending.iplay.widget.VerticalSeekBar) bindings[10]
        , (offline.music.free.music.trending.iplay.widget.VerticalSeekBar) bindings[12]
        , (offline.music.free.music.trending.iplay.widget.VerticalSeekBar) bindings[14]
        , (offline.music.free.music.trending.iplay.widget.VerticalSeekBar) bindings[16]
        , (offline.music.free.music.trending.iplay.widget.VerticalSeekBar) bindings[18]
        , (offline.music.free.music.trending.iplay.widget.CircleSeekBar) bindings[23]
        , (offline.music.free.music.trending.iplay.widget.CompatFrameLayout) bindings[22]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.support.v7.widget.Toolbar) bindings[2]
        , (offline.music.free.music.trending.iplay.widget.CompatFrameLayout) bindings[24]
        );
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    // Clears the root layout's tag after mapping. setRootTag then stores this binding on the root
    // view so it can later be found from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // This lock pairs with the ones in hasPendingBindings and executeBindings, so writes and reads
    // of the 64-bit flag word do not interleave across threads. requestRebind is called outside
    // the lock.
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // Any nonzero bit means a rebind is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes the flags and resets them to zero in one locked step, so an invalidateAll arriving
    // afterward sets a fresh bit instead of being lost. No view value is set from them in this
    // layout.
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
