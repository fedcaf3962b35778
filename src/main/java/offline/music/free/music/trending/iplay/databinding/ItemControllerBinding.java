/*
 * Holds direct references to four views of the holder_play_list_controller layout: an add button,
 * an arrow image, a sort button and a text label, so callers reach them without findViewById. The
 * static inflate methods build the view tree through DataBindingUtil and return it as this type. A
 * concrete subclass fills the final fields once from the mapped views.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

public abstract class ItemControllerBinding extends ViewDataBinding {

    public final AppCompatImageButton addPlaylistBtn;
    public final AppCompatImageView ivArrow;
    public final AppCompatImageButton playlistSortBtn;
    public final TextView tvPlaylist;

    protected ItemControllerBinding(
    DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatImageButton addPlaylistBtn
        , AppCompatImageView ivArrow
        , AppCompatImageButton playlistSortBtn
        , TextView tvPlaylist
    ) {
        super(bindingComponent, root, localFieldCount);
            this.addPlaylistBtn = addPlaylistBtn;
            this.ivArrow = ivArrow;
            this.playlistSortBtn = playlistSortBtn;
            this.tvPlaylist = tvPlaylist;
    }

    /**
     * Convenience overload that delegates to the four-argument inflate, passing whatever default
     * component DataBindingUtil currently holds.
     */
    public static ItemControllerBinding inflate(LayoutInflater inflater, ViewGroup parent, 
        boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    public static ItemControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent, DataBindingComponent bindingComponent) {
        // The cast succeeds only when the binding registered for holder_play_list_controller is a
        // subclass of this type; otherwise it throws ClassCastException. When attachToParent is
        // true, the new root is added to parent.
        return (ItemControllerBinding)DataBindingUtil
        .inflate(inflater, R.layout.holder_play_list_controller, parent
        , attachToParent, bindingComponent);
    }
}
