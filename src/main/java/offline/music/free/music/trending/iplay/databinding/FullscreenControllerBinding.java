/*
 * Holds the seventeen views of the fullscreen controller as public final fields. There is a touch
 * layer, three LinearLayout rows, image views for the controls, text views for the title and the
 * two times, a seek bar and two progress bars. The concrete subclass finds these views and passes
 * them to the protected constructor in a fixed order. The static inflate methods create the
 * binding from layout_fullscreen_controller, and FullscreenPlayerBinding holds an instance of this
 * type as its included controller.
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
 * Binding for layout layout_fullscreen_controller.
 */
public abstract class FullscreenControllerBinding extends ViewDataBinding {

    /**
     * Typed as plain View, so any view class placed in the layout fits this field.
     */
    public final android.view.View touchLayer;
    public final android.widget.LinearLayout layoutTop;
    public final android.widget.ImageView ivBack;
    public final android.widget.TextView tvTitle;
    public final android.widget.ImageView ivFavorites;
    public final android.widget.ImageView ivLock;
    public final android.widget.LinearLayout layoutCenter;
    public final android.widget.ImageView ivPrev;
    public final android.widget.ImageView ivPlay;
    public final android.widget.ImageView ivNext;
    public final android.widget.ProgressBar pbLoading;
    public final android.widget.LinearLayout layoutBottom;
    public final android.widget.TextView tvCurrentTime;
    public final android.widget.SeekBar sbProgress;
    public final android.widget.TextView tvTotalTime;
    public final android.widget.ImageView ivExit;
    public final android.widget.ProgressBar pbBottomProgress;

    protected FullscreenControllerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.view.View touchLayer
        , android.widget.LinearLayout layoutTop
        , android.widget.ImageView ivBack
        , android.widget.TextView tvTitle
        , android.widget.ImageView ivFavorites
        , android.widget.ImageView ivLock
        , android.widget.LinearLayout layoutCenter
        , android.widget.ImageView ivPrev
        , android.widget.ImageView ivPlay
        , android.widget.ImageView ivNext
        , android.widget.ProgressBar pbLoading
        , android.widget.LinearLayout layoutBottom
        , android.widget.TextView tvCurrentTime
        , android.widget.SeekBar sbProgress
        , android.widget.TextView tvTotalTime
        , android.widget.ImageView ivExit
        , android.widget.ProgressBar pbBottomProgress
    ) {
        // The superclass is set up first. The fields are then assigned in parameter order, which
        // must match the order in which the subclass passes the views.
        super(bindingComponent, root, localFieldCount);
        this.touchLayer = touchLayer;
        this.layoutTop = layoutTop;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivFavorites = ivFavorites;
        this.ivLock = ivLock;
        this.layoutCenter = layoutCenter;
        this.ivPrev = ivPrev;
        this.ivPlay = ivPlay;
        this.ivNext = ivNext;
        this.pbLoading = pbLoading;
        this.layoutBottom = layoutBottom;
        this.tvCurrentTime = tvCurrentTime;
        this.sbProgress = sbProgress;
        this.tvTotalTime = tvTotalTime;
        this.ivExit = ivExit;
        this.pbBottomProgress = pbBottomProgress;
    }

    public static FullscreenControllerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Fills in the default DataBindingComponent so callers need not supply one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FullscreenControllerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast relies on the binding created for this layout extending this type.
        return (FullscreenControllerBinding) DataBindingUtil.inflate(inflater, R.layout.layout_fullscreen_controller, parent, attachToParent, bindingComponent);
    }

}
