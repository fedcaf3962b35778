/*
 * Provides the views of the item_menu layout as final fields set by a subclass constructor: a main
 * text, an extra text, a new-badge text and image, and a divider. The inflate overloads build
 * item_menu through DataBindingUtil and return it as this type.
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

public abstract class MenuItemBinding extends ViewDataBinding {

    public final ImageView ivNew;
    /**
     * Typed as a plain View, so any view class in the layout fits this slot.
     */
    public final View divider;
    public final TextView tv;
    public final TextView tvExtra;
    public final TextView tvNew;

    protected MenuItemBinding(
    DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivNew
        , View divider
        , TextView tv
        , TextView tvExtra
        , TextView tvNew
    ) {
        super(bindingComponent, root, localFieldCount);
            this.ivNew = ivNew;
            this.divider = divider;
            this.tv = tv;
            this.tvExtra = tvExtra;
            this.tvNew = tvNew;
    }

    public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent, 
        boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent, DataBindingComponent bindingComponent) {
        // Throws ClassCastException unless the binding registered for item_menu extends this
        // class.
        return (MenuItemBinding)DataBindingUtil
        .inflate(inflater, R.layout.item_menu, parent
        , attachToParent, bindingComponent);
    }
}
