/*
 * Holds final references to a list screen with an empty state: a recycler view, an empty layout
 * with an image and a text, and an included loading layout binding, which the constructor links as
 * a child of this binding.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.free.music.trending.iplay.widget.NestedRecyclerView;

public abstract class RecyclerEmptyBinding extends ViewDataBinding {
  public final LinearLayout emptyLayout;

  public final AppCompatImageView emptyImage;

  public final CommonLoadingLayoutBinding loadingLayout;

  public final NestedRecyclerView recyclerView;

  public final TextView emptyText;

  protected RecyclerEmptyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyLayout, AppCompatImageView emptyImage, CommonLoadingLayoutBinding loadingLayout,
      NestedRecyclerView recyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.emptyImage = emptyImage;
    this.loadingLayout = loadingLayout;
    // Linking makes rebind requests from the loading layout go through this binding.
    this.setContainedBinding(this.loadingLayout);
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }
}
