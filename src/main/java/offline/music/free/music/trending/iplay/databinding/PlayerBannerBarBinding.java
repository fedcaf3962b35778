/*
 * Holds typed references to the six views of the layout_player_banner_bar layout: a ViewPager, a
 * ProgressBar, two ImageViews, a FrameLayout and a plain View. Besides being inflated on its own
 * through the static methods, this layout is included by fragment_player_banner, whose binding
 * receives an instance of this type as bannerLayout. The constructor only assigns the views it is
 * given.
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
 * Binding for layout layout_player_banner_bar.
 */
public abstract class PlayerBannerBarBinding extends ViewDataBinding {

    /**
     * Fields use fully qualified support and widget types, so no imports are needed for them.
     */
    public final android.support.v4.view.ViewPager bannerPager;
    public final android.widget.ProgressBar bannerProgress;
    public final android.widget.ImageView ivBannerPlay;
    public final android.widget.ImageView ivBannerFavorite;
    /**
     * Despite the iv prefix, this field is a FrameLayout, not an ImageView.
     */
    public final android.widget.FrameLayout ivPlayContainer;
    /**
     * A plain View with no more specific type, so only View methods are available on it without a
     * cast.
     */
    public final android.view.View playBannerClickView;

    protected PlayerBannerBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v4.view.ViewPager bannerPager
        , android.widget.ProgressBar bannerProgress
        , android.widget.ImageView ivBannerPlay
        , android.widget.ImageView ivBannerFavorite
        , android.widget.FrameLayout ivPlayContainer
        , android.view.View playBannerClickView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bannerPager = bannerPager;
        this.bannerProgress = bannerProgress;
        this.ivBannerPlay = ivBannerPlay;
        this.ivBannerFavorite = ivBannerFavorite;
        this.ivPlayContainer = ivPlayContainer;
        this.playBannerClickView = playBannerClickView;
    }

    /**
     * Uses the default binding component through the overload below.
     */
    public static PlayerBannerBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static PlayerBannerBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // When this layout is included by fragment_player_banner, the parent binding creates it
        // during its own mapping, not through this method.
        return (PlayerBannerBarBinding) DataBindingUtil.inflate(inflater, R.layout.layout_player_banner_bar, parent, attachToParent, bindingComponent);
    }

}
