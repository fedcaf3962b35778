/*
 * Inflates the splash layout through DataBindingUtil and exposes no views, since the layout has
 * none with ids; the binding only carries the root and binding component to the base class.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_splash.
 */
public abstract class FragmentSplashBinding extends ViewDataBinding {


    /**
     * Takes no view arguments; localFieldCount is passed through unchanged.
     */
    protected FragmentSplashBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the binding for R.layout.fragment_splash has
        // another type.
        return (FragmentSplashBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_splash, parent, attachToParent, bindingComponent);
    }

}
