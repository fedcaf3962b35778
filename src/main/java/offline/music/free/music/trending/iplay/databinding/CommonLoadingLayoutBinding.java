/*
 * Abstract binding for the shared loading layout. It exposes the ProgressBar as a final field set
 * by the subclass constructor and inflates common_loading_layout through DataBindingUtil.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout common_loading_layout.
 */
public abstract class CommonLoadingLayoutBinding extends ViewDataBinding {

    public final ProgressBar loadingView;

    /**
     * localFieldCount is passed straight to ViewDataBinding, and the ProgressBar is stored as
     * given.
     */
    protected CommonLoadingLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ProgressBar loadingView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
    }

    public static CommonLoadingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component and otherwise acts like the four-argument
        // overload.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static CommonLoadingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // attachToParent picks whether the root joins parent. The cast depends on
        // common_loading_layout being bound by this type.
        return (CommonLoadingLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.common_loading_layout, parent, attachToParent, bindingComponent);
    }

}
