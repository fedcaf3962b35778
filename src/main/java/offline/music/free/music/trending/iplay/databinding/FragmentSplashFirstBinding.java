/*
 * Exposes two TextViews of the first splash layout, splashFirstBtn and splashPrivateTxt, and
 * inflates that layout through DataBindingUtil. Both fields have the same type, so the constructor
 * relies on argument order to put each view in the right field.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_splash_first.
 */
public abstract class FragmentSplashFirstBinding extends ViewDataBinding {

    public final TextView splashFirstBtn;
    public final TextView splashPrivateTxt;

    /**
     * Argument order matches the slots the subclass reads: splashFirstBtn from slot 1,
     * splashPrivateTxt from slot 2.
     */
    protected FragmentSplashFirstBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView splashFirstBtn
        , TextView splashPrivateTxt
    ) {
        super(bindingComponent, root, localFieldCount);
        this.splashFirstBtn = splashFirstBtn;
        this.splashPrivateTxt = splashPrivateTxt;
    }

    /**
     * Uses DataBindingUtil's default binding component.
     */
    public static FragmentSplashFirstBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSplashFirstBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the binding for R.layout.fragment_splash_first has
        // another type.
        return (FragmentSplashFirstBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_splash_first, parent, attachToParent, bindingComponent);
    }

}
