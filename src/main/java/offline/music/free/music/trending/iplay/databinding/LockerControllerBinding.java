package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout layout_locker_controller.
 */
public abstract class LockerControllerBinding extends ViewDataBinding {

    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvArtist;
    public final android.widget.ImageView ivPrev;
    public final android.widget.ImageView ivPlay;
    public final android.widget.ImageView ivNext;
    public final android.widget.ImageView ivFavorite;
    public final android.widget.ProgressBar pbLoading;

    protected LockerControllerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvTitle
        , android.widget.TextView tvArtist
        , android.widget.ImageView ivPrev
        , android.widget.ImageView ivPlay
        , android.widget.ImageView ivNext
        , android.widget.ImageView ivFavorite
        , android.widget.ProgressBar pbLoading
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
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static LockerControllerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (LockerControllerBinding) DataBindingUtil.inflate(inflater, R.layout.layout_locker_controller, parent, attachToParent, bindingComponent);
    }

}
