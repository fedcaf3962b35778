package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_crop_image.
 */
public abstract class CropImageBinding extends ViewDataBinding {

    public final offline.music.free.music.trending.iplay.widget.simplecropview.CropImageView cropImageView;
    public final android.widget.ImageView backButton;
    public final android.widget.ImageView turnRightButton;
    public final android.widget.TextView setWallpaperButton;
    public final android.widget.ProgressBar progressView;

    protected CropImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , offline.music.free.music.trending.iplay.widget.simplecropview.CropImageView cropImageView
        , android.widget.ImageView backButton
        , android.widget.ImageView turnRightButton
        , android.widget.TextView setWallpaperButton
        , android.widget.ProgressBar progressView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cropImageView = cropImageView;
        this.backButton = backButton;
        this.turnRightButton = turnRightButton;
        this.setWallpaperButton = setWallpaperButton;
        this.progressView = progressView;
    }

    public static CropImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static CropImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (CropImageBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_crop_image, parent, attachToParent, bindingComponent);
    }

}
