/*
 * Holds final references to the views of a playlist selection screen: a toolbar, a select-all row
 * with its check box, the list, and an add-to-playlist action and a delete action with its icon,
 * separated by a line view. A subclass locates the views and hands them to the constructor, which
 * stores each one once.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class PlaylistSelectBinding extends ViewDataBinding {
  public final TextView addPlaylist;

  public final LinearLayout addPlaylistParent;

  public final CheckBox selectAllCheckBox;

  public final TextView deleteSelected;

  public final LinearLayout deleteSelectedParent;

  public final ImageView deleteIcon;

  public final RecyclerView recyclerView;

  public final RelativeLayout selectAll;

  public final Toolbar toolbar;

  public final View viewLine;

  /**
   * Arguments are stored exactly as passed, with no null check, so a subclass must supply them in
   * this parameter order.
   */
  protected PlaylistSelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView addPlaylist, LinearLayout addPlaylistParent, CheckBox selectAllCheckBox,
      TextView deleteSelected, LinearLayout deleteSelectedParent, ImageView deleteIcon,
      RecyclerView recyclerView, RelativeLayout selectAll, Toolbar toolbar, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPlaylist = addPlaylist;
    this.addPlaylistParent = addPlaylistParent;
    this.selectAllCheckBox = selectAllCheckBox;
    this.deleteSelected = deleteSelected;
    this.deleteSelectedParent = deleteSelectedParent;
    this.deleteIcon = deleteIcon;
    this.recyclerView = recyclerView;
    this.selectAll = selectAll;
    this.toolbar = toolbar;
    this.viewLine = viewLine;
  }
}
