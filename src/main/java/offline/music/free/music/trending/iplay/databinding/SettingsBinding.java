/*
 * Holds final references to the settings screen's views: a toolbar, a recycler view, and a
 * container with its switch. The constructor sets each one once from the views a subclass locates.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

public abstract class SettingsBinding extends ViewDataBinding {
  public final LinearLayout autoContainer;

  public final RecyclerView recyclerView;

  public final SwitchCompat autoSwitch;

  public final Toolbar toolbar;

  /**
   * No null checks are made; arguments go to the fields in the order given.
   */
  protected SettingsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout autoContainer, RecyclerView recyclerView, SwitchCompat autoSwitch,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoContainer = autoContainer;
    this.recyclerView = recyclerView;
    this.autoSwitch = autoSwitch;
    this.toolbar = toolbar;
  }
}
