/*
 * Holds final references to a tabbed pager screen: a tab strip, a title container frame and a
 * ViewPager. The constructor sets each one once from the views a subclass locates.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class TabViewPagerBinding extends ViewDataBinding {
  public final SmartTabLayout tabLayout;

  public final FrameLayout titleContainer;

  public final ViewPager viewPager;

  /**
   * Views are stored as given, in the order tab strip, title frame, pager.
   */
  protected TabViewPagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      SmartTabLayout tabLayout, FrameLayout titleContainer, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleContainer = titleContainer;
    this.viewPager = viewPager;
  }
}
