/*
 * Base binding for the item_banner layout, exposing its cover image and title text views as final
 * fields set once in the constructor. The static inflate methods pass the layout to
 * DataBindingUtil and cast the result, so callers reach the views through these fields.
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
 * Binding for layout item_banner.
 */
public abstract class ItemBannerBinding extends ViewDataBinding {

    /**
     * Set from the view with id iv_cover, which the subclass takes from slot 1 of its mapped
     * bindings array.
     */
    public final ImageView ivCover;
    public final TextView tvTitle;

    protected ItemBannerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivCover
        , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }

    public static ItemBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only while item_banner resolves to this binding type; attachToParent true
     * also adds the root to parent.
     */
    public static ItemBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (ItemBannerBinding) DataBindingUtil.inflate(inflater, R.layout.item_banner, parent, attachToParent, bindingComponent);
    }

}
