/*
 * Holds final references to the views of a music list item. A header area holds an included
 * import-header binding, and a content row holds cover and icon images, title, subtitle, duration
 * and count texts, and play, more, scan and share buttons. Around them are two dividers, a footer,
 * an inner RecyclerView and an included loading layout binding. A subclass locates the views and
 * passes them in, and the two included bindings are linked to this one when they are stored.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MusicItemBinding extends ViewDataBinding {
  public final YoutubeImportBaseBinding headerBinding;

  public final LinearLayout headerContainer;

  public final ConstraintLayout contentLayout;

  public final LinearLayout footerLayout;

  public final ImageView coverImage;

  public final AppCompatImageView playButton;

  public final AppCompatImageView moreButton;

  public final AppCompatImageView scanButton;

  public final ImageView iconImage;

  public final AppCompatImageView shareButton;

  public final View topDivider;

  public final View bottomDivider;

  public final CommonLoadingLayoutBinding loadingLayout;

  public final RecyclerView itemList;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView durationText;

  public final TextView countText;

  /**
   * The parameter order differs from the field order, with headerBinding and scanButton passed
   * last. A subclass must follow this order; two same-typed views passed in swapped places would
   * compile without error.
   */
  protected MusicItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerContainer, ConstraintLayout contentLayout, LinearLayout footerLayout,
      ImageView coverImage, AppCompatImageView playButton, AppCompatImageView moreButton,
      ImageView iconImage, AppCompatImageView shareButton, View topDivider, View bottomDivider,
      CommonLoadingLayoutBinding loadingLayout, RecyclerView itemList, TextView titleText, TextView subtitleText,
      TextView durationText, TextView countText, YoutubeImportBaseBinding headerBinding,
      AppCompatImageView scanButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerContainer = headerContainer;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.coverImage = coverImage;
    this.playButton = playButton;
    this.moreButton = moreButton;
    this.scanButton = scanButton;
    this.iconImage = iconImage;
    this.shareButton = shareButton;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.loadingLayout = loadingLayout;
    // Links the included loading binding to this one, so a rebind it requests is scheduled through
    // this binding.
    this.setContainedBinding(loadingLayout);
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.countText = countText;
    this.headerBinding = headerBinding;
    // Does the same linking for the header binding. It runs after the field is set because the
    // call reads the binding back from that field.
    this.setContainedBinding(this.headerBinding);
  }
}
