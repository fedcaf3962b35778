/*
 * Gives typed access to the cover image and title text of one item_online_second_list row.
 * Instances come from the inflate overloads, which pass the layout id to DataBindingUtil and cast
 * the result to this type. The constructor just stores the two views handed in by a subclass that
 * has already mapped the inflated tree.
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
 * Binding for layout item_online_second_list.
 */
public abstract class ItemOnlineSecondListBinding extends ViewDataBinding {

    /**
     * Set once in the constructor and never reassigned, so the same views serve every rebind of
     * this binding.
     */
    public final ImageView cover;
    public final TextView title;

    protected ItemOnlineSecondListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView cover
        , TextView title
    ) {
        // The count goes unchanged to ViewDataBinding, which sizes its tracking of observed fields
        // with it.
        super(bindingComponent, root, localFieldCount);
        this.cover = cover;
        this.title = title;
    }

    public static ItemOnlineSecondListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Falls back to the default DataBindingComponent on DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOnlineSecondListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class by layout id, so the cast holds only while that
        // layout maps to a subclass of this type.
        return (ItemOnlineSecondListBinding) DataBindingUtil.inflate(inflater, R.layout.item_online_second_list, parent, attachToParent, bindingComponent);
    }

}
