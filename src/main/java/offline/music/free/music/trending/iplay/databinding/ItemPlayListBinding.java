/*
 * Gives typed access to the views of one play-list row: a drag handle, cover, play button, name
 * and count texts and a more button. The inflate overloads pass layout item_play_list to
 * DataBindingUtil and cast the binding it builds to this type. The constructor only stores the
 * views it is handed, in the same order the parameters list them, so a subclass must pass them in
 * that order.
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
 * Binding for layout item_play_list.
 */
public abstract class ItemPlayListBinding extends ViewDataBinding {

    /**
     * Views are final and set once, so each binding keeps the views of the tree it came from.
     */
    public final ImageView dragHandle;
    public final ImageView coverImage;
    public final ImageView playButton;
    /**
     * nameText and countText are the only text views; the other four fields are images.
     */
    public final TextView nameText;
    public final TextView countText;
    public final ImageView moreButton;

    /**
     * Six views of two types share this signature, so swapping two ImageView arguments would
     * compile and silently bind the wrong views.
     */
    protected ItemPlayListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView dragHandle
        , ImageView coverImage
        , ImageView playButton
        , TextView nameText
        , TextView countText
        , ImageView moreButton
    ) {
        // localFieldCount is forwarded as is to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.dragHandle = dragHandle;
        this.coverImage = coverImage;
        this.playButton = playButton;
        this.nameText = nameText;
        this.countText = countText;
        this.moreButton = moreButton;
    }

    public static ItemPlayListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPlayListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The layout id selects the concrete binding; the cast needs that binding to extend this
        // class.
        return (ItemPlayListBinding) DataBindingUtil.inflate(inflater, R.layout.item_play_list, parent, attachToParent, bindingComponent);
    }

}
