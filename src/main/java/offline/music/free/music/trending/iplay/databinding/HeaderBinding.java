/*
 * Binds locker_header: four text views, a FrameLayout, a cover image, and the binding of an
 * included controller layout, which is registered as a child via setContainedBinding. A concrete
 * subclass finds these views and passes them in, and static inflate methods create the binding
 * from the layout. Besides the usual overloads, a two-argument inflate is offered that passes
 * false for attachToParent.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout locker_header.
 */
public abstract class HeaderBinding extends ViewDataBinding {

    public final TextView timeView;
    public final TextView dateView;
    public final TextView tvAppName;
    public final TextView lowPowerView;
    public final FrameLayout playerContainer;
    public final ImageView ivCover;
    public final LockerControllerBinding controller;

    protected HeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView timeView
        , TextView dateView
        , TextView tvAppName
        , TextView lowPowerView
        , FrameLayout playerContainer
        , ImageView ivCover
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
        // Registers the included controller as a child binding. HeaderBindingImpl also forwards
        // invalidation and execution to it.
        setContainedBinding(this.controller);
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is fixed to false, so the caller must add the returned root to a parent
        // itself. parent can still supply layout params.
        return inflate(inflater, parent, false);
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast holds only if the binding created for locker_header extends this type.
        return (HeaderBinding) DataBindingUtil.inflate(inflater, R.layout.locker_header, parent, attachToParent, bindingComponent);
    }

}
