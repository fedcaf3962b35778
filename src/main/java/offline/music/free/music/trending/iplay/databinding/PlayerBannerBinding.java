/*
 * Holds typed references to the views of fragment_player_banner and to two nested bindings for its
 * included layouts: a PlayerBannerBarBinding and a PlayerControlsBinding. The constructor stores
 * the plain views, then stores and registers each nested binding as contained in this one. The
 * concrete binding then drives the nested bindings' invalidation, pending checks and execution
 * from its own methods.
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
 * Binding for layout fragment_player_banner.
 */
public abstract class PlayerBannerBinding extends ViewDataBinding {

    public final android.view.View bannerBackground;
    public final android.widget.LinearLayout topBar;
    /**
     * Declared as View, though the concrete binding fills it from an ImageView slot.
     */
    public final android.view.View playFullscreen;
    public final android.widget.ImageView ivCover;
    public final android.widget.FrameLayout videoContainer;
    public final android.widget.ProgressBar coverLoading;
    /**
     * The binding for the included layout_player_banner_bar, giving access to its pager, progress
     * bar and buttons as bannerLayout's fields.
     */
    public final PlayerBannerBarBinding bannerLayout;
    /**
     * The binding for the included layout_player_controls, whose nineteen views are reached
     * through this field.
     */
    public final PlayerControlsBinding playerLayout;

    protected PlayerBannerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.view.View bannerBackground
        , android.widget.LinearLayout topBar
        , android.view.View playFullscreen
        , android.widget.ImageView ivCover
        , android.widget.FrameLayout videoContainer
        , android.widget.ProgressBar coverLoading
        , PlayerBannerBarBinding bannerLayout
        , PlayerControlsBinding playerLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bannerBackground = bannerBackground;
        this.topBar = topBar;
        this.playFullscreen = playFullscreen;
        this.ivCover = ivCover;
        this.videoContainer = videoContainer;
        this.coverLoading = coverLoading;
        this.bannerLayout = bannerLayout;
        // Registers the included binding as contained in this one, so library-level settings made
        // on this binding can reach it. Each nested field is assigned before it is registered.
        setContainedBinding(this.bannerLayout);
        this.playerLayout = playerLayout;
        setContainedBinding(this.playerLayout);
    }

    /**
     * Delegates with the default binding component.
     */
    public static PlayerBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static PlayerBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // Inflating fragment_player_banner also inflates the two included layouts, which become
        // bannerLayout and playerLayout.
        return (PlayerBannerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_player_banner, parent, attachToParent, bindingComponent);
    }

}
