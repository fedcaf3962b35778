/*
 * Exposes the eight views of fragment_blur_image as final fields: two ImageViews, a mask view, a
 * back ImageView, a TextView, two SeekBars and a ProgressBar. The static inflate methods inflate
 * R.layout.fragment_blur_image through DataBindingUtil and cast the result to this type, so the
 * concrete subclass must be the binding created for that layout. The shorter overload uses the
 * process-wide default binding component.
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
 * Binding for layout fragment_blur_image.
 */
public abstract class FragmentBlurImageBinding extends ViewDataBinding {

    public final android.widget.ImageView originalImage;
    public final android.widget.ImageView blurredImage;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    public final android.view.View maskView;
    public final android.widget.ImageView ivBack;
    public final android.widget.TextView setWallpaper;
    public final android.widget.SeekBar ambiguitySeekbar;
    public final android.widget.SeekBar transparencySeekbar;
    public final android.widget.ProgressBar loadingView;

    /**
     * The subclass reads the eight views out of its slot array and passes them in this order.
     * Adding or reordering a view means changing both constructors together, and the ImageViews or
     * SeekBars could be swapped without a compile error.
     */
    protected FragmentBlurImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView originalImage
        , android.widget.ImageView blurredImage
        , android.view.View maskView
        , android.widget.ImageView ivBack
        , android.widget.TextView setWallpaper
        , android.widget.SeekBar ambiguitySeekbar
        , android.widget.SeekBar transparencySeekbar
        , android.widget.ProgressBar loadingView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.originalImage = originalImage;
        this.blurredImage = blurredImage;
        this.maskView = maskView;
        this.ivBack = ivBack;
        this.setWallpaper = setWallpaper;
        this.ambiguitySeekbar = ambiguitySeekbar;
        this.transparencySeekbar = transparencySeekbar;
        this.loadingView = loadingView;
    }

    public static FragmentBlurImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBlurImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (FragmentBlurImageBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_blur_image, parent, attachToParent, bindingComponent);
    }

}
