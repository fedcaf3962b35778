/*
 * Gives typed access to the ProgressBar of a loading-state view. The inflate overloads pass layout
 * layout_loading_state to DataBindingUtil and cast the binding it builds. The constructor stores
 * the one view it is given.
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
 * Binding for layout layout_loading_state.
 */
public abstract class LayoutLoadingStateBinding extends ViewDataBinding {

    /**
     * Final and set once, so the binding always refers to the bar of its own tree.
     */
    public final ProgressBar progressBar;

    protected LayoutLoadingStateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ProgressBar progressBar
    ) {
        // localFieldCount goes to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }

    public static LayoutLoadingStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLoadingStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The class DataBindingUtil builds for this layout id must extend this one for the cast to
        // hold.
        return (LayoutLoadingStateBinding) DataBindingUtil.inflate(inflater, R.layout.layout_loading_state, parent, attachToParent, bindingComponent);
    }

}
