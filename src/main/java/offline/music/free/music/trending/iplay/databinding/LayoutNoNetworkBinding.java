/*
 * Gives typed access to the image of a no-network view. The inflate overloads pass layout
 * layout_no_network to DataBindingUtil and cast the binding it builds to this type. The
 * constructor stores that one image as given.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout layout_no_network.
 */
public abstract class LayoutNoNetworkBinding extends ViewDataBinding {

    /**
     * Final and set once in the constructor, so it always refers to the image of this binding's
     * own tree.
     */
    public final ImageView noNetworkImg;

    protected LayoutNoNetworkBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView noNetworkImg
    ) {
        // localFieldCount is forwarded unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.noNetworkImg = noNetworkImg;
    }

    public static LayoutNoNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default component on DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutNoNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast relies on the binding built for this layout id being a subclass of this one.
        return (LayoutNoNetworkBinding) DataBindingUtil.inflate(inflater, R.layout.layout_no_network, parent, attachToParent, bindingComponent);
    }

}
