/*
 * Binds common_content_layout but exposes no views, only the root held by ViewDataBinding. The two
 * inflate overloads differ only in whether a DataBindingComponent is passed; without one,
 * DataBindingUtil's default component is used.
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
 * Binding for layout common_content_layout.
 */
public abstract class FrameBaseBinding extends ViewDataBinding {


    protected FrameBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public static FrameBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FrameBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // Returns the binding that DataBindingUtil creates for the layout, cast to this type.
        return (FrameBaseBinding) DataBindingUtil.inflate(inflater, R.layout.common_content_layout, parent, attachToParent, bindingComponent);
    }

}
