/*
 * Holds typed references to the four views of the item_online_common_item layout, so callers reach
 * them as fields instead of looking them up by id. The static inflate methods inflate that layout
 * through DataBindingUtil, which builds the concrete binding and returns it as this type. The
 * protected constructor only stores the views it is handed.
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
 * Binding for layout item_online_common_item.
 */
public abstract class OnlineCommonItemBinding extends ViewDataBinding {

    /**
     * Set once in the constructor and never reassigned, so each field points at the same view for
     * the whole life of the binding.
     */
    public final ImageView cover;
    public final ImageView playButton;
    public final TextView name;
    public final TextView countText;

    protected OnlineCommonItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView cover
        , ImageView playButton
        , TextView name
        , TextView countText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cover = cover;
        this.playButton = playButton;
        this.name = name;
        this.countText = countText;
    }

    /**
     * Delegates to the four-argument overload, passing DataBindingUtil's process-wide default
     * binding component.
     */
    public static OnlineCommonItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static OnlineCommonItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // With attachToParent true the inflated root is added to parent. The cast relies on
        // item_online_common_item being a data binding layout that maps to this type.
        return (OnlineCommonItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_online_common_item, parent, attachToParent, bindingComponent);
    }

}
