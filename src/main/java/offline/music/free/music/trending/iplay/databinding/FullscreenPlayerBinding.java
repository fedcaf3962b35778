/*
 * Binds activity_full_screen: two FrameLayouts, a cover image and the included controller binding.
 * The included binding is registered with setContainedBinding as a child of this binding. It is
 * exposed under two field names that point to the same object. The inflate overloads create the
 * binding from the layout, supplying the default DataBindingComponent when none is given.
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

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout activity_full_screen.
 */
public abstract class FullscreenPlayerBinding extends ViewDataBinding {

    public final FullscreenControllerBinding fullscreenController;
    /** The same included controller, under the name FullScreenActivity uses. */
    public final FullscreenControllerBinding layoutControl;
    public final FrameLayout playerView;
    public final FrameLayout playerRoot;
    public final ImageView ivCover;

    protected FullscreenPlayerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FullscreenControllerBinding fullscreenController
        , FrameLayout playerView
        , FrameLayout playerRoot
        , ImageView ivCover
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fullscreenController = fullscreenController;
        // Only fullscreenController is registered. layoutControl holds the same reference, so
        // registering it once covers both names.
        setContainedBinding(this.fullscreenController);
        this.layoutControl = fullscreenController;
        this.playerView = playerView;
        this.playerRoot = playerRoot;
        this.ivCover = ivCover;
    }

    public static FullscreenPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FullscreenPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast holds only if the binding created for activity_full_screen extends this type.
        return (FullscreenPlayerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_full_screen, parent, attachToParent, bindingComponent);
    }

}
