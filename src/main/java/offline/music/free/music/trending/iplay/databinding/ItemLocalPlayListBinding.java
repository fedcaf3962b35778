/*
 * Base binding for the item_local_play_list layout, exposing a cover image, a play button image,
 * name, song and count text views and a more button image as final fields. The subclass
 * constructor sets them from the array built by mapBindings. The static inflate methods pass the
 * layout to DataBindingUtil and cast the result, so callers use these fields instead of looking up
 * ids.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout item_local_play_list.
 */
public abstract class ItemLocalPlayListBinding extends ViewDataBinding {

    public final ImageView coverImage;
    /**
     * Set from the view with id iv_play, which the subclass places in slot 2.
     */
    public final ImageView playButton;
    public final TextView nameText;
    public final TextView songText;
    /**
     * Set from the view with id tv_count, in slot 5.
     */
    public final TextView countText;
    public final ImageView moreButton;

    protected ItemLocalPlayListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView coverImage
        , ImageView playButton
        , TextView nameText
        , TextView songText
        , TextView countText
        , ImageView moreButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.playButton = playButton;
        this.nameText = nameText;
        this.songText = songText;
        this.countText = countText;
        this.moreButton = moreButton;
    }

    /**
     * Uses DataBindingUtil's default component when the caller passes none.
     */
    public static ItemLocalPlayListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLocalPlayListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast holds only while item_local_play_list resolves to this binding type;
        // attachToParent true also adds the root to parent.
        return (ItemLocalPlayListBinding) DataBindingUtil.inflate(inflater, R.layout.item_local_play_list, parent, attachToParent, bindingComponent);
    }

}
