/*
 * Base type for the activity_play_banner binding. It exposes no view fields, only the root held by
 * ViewDataBinding, and its inflate overloads inflate activity_play_banner through DataBindingUtil
 * and cast the result.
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
 * Binding for layout activity_play_banner.
 */
public abstract class MainBaseBinding extends ViewDataBinding {


    /**
     * localFieldCount is passed straight on; MainBaseBindingImpl passes 0.
     */
    protected MainBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public static MainBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static MainBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (MainBaseBinding) DataBindingUtil.inflate(inflater, R.layout.activity_play_banner, parent, attachToParent, bindingComponent);
    }

}
