/*
 * Base type for the layout_locker_controller binding. It holds title and artist texts, previous,
 * play, next and favorite image buttons, and a loading progress bar as public final references
 * assigned once in the protected constructor. There are no contained bindings. The inflate
 * overloads inflate layout_locker_controller through DataBindingUtil and cast the result, and the
 * shorter overload uses the default binding component.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout layout_locker_controller.
 */
public abstract class LockerControllerBinding extends ViewDataBinding {

    public final TextView tvTitle;
    public final TextView tvArtist;
    public final ImageView ivPrev;
    public final ImageView ivPlay;
    public final ImageView ivNext;
    public final ImageView ivFavorite;
    public final ProgressBar pbLoading;

    /**
     * The subclass passes these in bindings array slot order 1 to 7, so reordering parameters here
     * would hand views to the wrong fields.
     */
    protected LockerControllerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tvTitle
        , TextView tvArtist
        , ImageView ivPrev
        , ImageView ivPlay
        , ImageView ivNext
        , ImageView ivFavorite
        , ProgressBar pbLoading
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvArtist = tvArtist;
        this.ivPrev = ivPrev;
        this.ivPlay = ivPlay;
        this.ivNext = ivNext;
        this.ivFavorite = ivFavorite;
        this.pbLoading = pbLoading;
    }

    public static LockerControllerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Routes through the four-argument overload with the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static LockerControllerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // Throws ClassCastException if the created binding for layout_locker_controller does not
        // extend this type.
        return (LockerControllerBinding) DataBindingUtil.inflate(inflater, R.layout.layout_locker_controller, parent, attachToParent, bindingComponent);
    }

}
