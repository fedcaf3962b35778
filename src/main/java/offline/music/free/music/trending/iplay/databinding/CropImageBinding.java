/*
 * Abstract binding for the crop image screen. It holds the CropImageView, the back and turn-right
 * buttons, the set-wallpaper text and the progress bar as final fields, set once by the subclass
 * constructor. Its inflate overloads route to DataBindingUtil.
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

import offline.music.free.music.trending.iplay.widget.simplecropview.CropImageView;

/**
 * Binding for layout fragment_crop_image.
 */
public abstract class CropImageBinding extends ViewDataBinding {

    public final CropImageView cropImageView;
    public final ImageView backButton;
    public final ImageView turnRightButton;
    public final TextView setWallpaperButton;
    public final ProgressBar progressView;

    /**
     * The five views must be passed in field order; the subclass shown casts each one from its
     * slot in the bindings array.
     */
    protected CropImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CropImageView cropImageView
        , ImageView backButton
        , ImageView turnRightButton
        , TextView setWallpaperButton
        , ProgressBar progressView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cropImageView = cropImageView;
        this.backButton = backButton;
        this.turnRightButton = turnRightButton;
        this.setWallpaperButton = setWallpaperButton;
        this.progressView = progressView;
    }

    public static CropImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static CropImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The fields of the returned binding refer to views inside the inflated
        // fragment_crop_image tree. The cast holds only while that layout maps to this type.
        return (CropImageBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_crop_image, parent, attachToParent, bindingComponent);
    }

}
