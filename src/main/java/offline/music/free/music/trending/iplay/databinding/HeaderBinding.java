package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout locker_header.
 */
public abstract class HeaderBinding extends ViewDataBinding {

    public final android.widget.TextView timeView;
    public final android.widget.TextView dateView;
    public final android.widget.TextView tvAppName;
    public final android.widget.TextView lowPowerView;
    public final android.widget.FrameLayout playerContainer;
    public final android.widget.ImageView ivCover;
    public final LockerControllerBinding controller;

    protected HeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView timeView
        , android.widget.TextView dateView
        , android.widget.TextView tvAppName
        , android.widget.TextView lowPowerView
        , android.widget.FrameLayout playerContainer
        , android.widget.ImageView ivCover
        , LockerControllerBinding controller
    ) {
        super(bindingComponent, root, localFieldCount);
        this.timeView = timeView;
        this.dateView = dateView;
        this.tvAppName = tvAppName;
        this.lowPowerView = lowPowerView;
        this.playerContainer = playerContainer;
        this.ivCover = ivCover;
        this.controller = controller;
        setContainedBinding(this.controller);
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (HeaderBinding) DataBindingUtil.inflate(inflater, R.layout.locker_header, parent, attachToParent, bindingComponent);
    }

}
