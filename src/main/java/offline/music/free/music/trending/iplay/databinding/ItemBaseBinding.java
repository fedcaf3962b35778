/*
 * Base binding that inflates the item_theme layout and exposes a cover image, a selection image
 * and a name text view as final fields. The fields are set once by the subclass constructor. The
 * static inflate methods go through DataBindingUtil and cast the result to this type.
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
 * Binding for layout item_theme.
 */
public abstract class ItemBaseBinding extends ViewDataBinding {

    public final ImageView ivCover;
    /**
     * Set from the view with id iv_select, which is mapped to slot 2 in the subclass.
     */
    public final ImageView ivSelected;
    public final TextView tvName;

    protected ItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivCover
        , ImageView ivSelected
        , TextView tvName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.ivSelected = ivSelected;
        this.tvName = tvName;
    }

    /**
     * Uses DataBindingUtil's default component when the caller supplies none.
     */
    public static ItemBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast relies on item_theme resolving to this binding type; attachToParent decides
        // whether the root is added to parent.
        return (ItemBaseBinding) DataBindingUtil.inflate(inflater, R.layout.item_theme, parent, attachToParent, bindingComponent);
    }

}
