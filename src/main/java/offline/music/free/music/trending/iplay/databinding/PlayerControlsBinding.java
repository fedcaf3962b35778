package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout layout_player_controls.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {

    public final android.widget.ImageView ivMode;
    public final android.widget.ImageView ivPrev;
    public final android.widget.ImageView ivPlay;
    public final android.widget.ImageView ivNext;
    public final android.widget.ImageView ivLike;
    public final android.widget.ImageView playFavorite;
    public final android.widget.ImageView playLocker;
    public final android.widget.ImageView playDown;
    public final android.widget.ImageView playMore;
    public final android.widget.ImageView playPlaylist;
    public final android.widget.LinearLayout playYoutubeLayout;
    public final android.widget.SeekBar playSeekBar;
    public final android.widget.TextView playCurrentTime;
    public final android.widget.TextView playDuration;
    public final android.widget.ProgressBar playLoading;
    public final android.widget.TextView playTitle;
    public final android.widget.TextView playArtist;
    public final android.widget.TextView playSource;
    public final android.widget.FrameLayout playAdContainer;

    protected PlayerControlsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivMode
        , android.widget.ImageView ivPrev
        , android.widget.ImageView ivPlay
        , android.widget.ImageView ivNext
        , android.widget.ImageView ivLike
        , android.widget.ImageView playFavorite
        , android.widget.ImageView playLocker
        , android.widget.ImageView playDown
        , android.widget.ImageView playMore
        , android.widget.ImageView playPlaylist
        , android.widget.LinearLayout playYoutubeLayout
        , android.widget.SeekBar playSeekBar
        , android.widget.TextView playCurrentTime
        , android.widget.TextView playDuration
        , android.widget.ProgressBar playLoading
        , android.widget.TextView playTitle
        , android.widget.TextView playArtist
        , android.widget.TextView playSource
        , android.widget.FrameLayout playAdContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivMode = ivMode;
        this.ivPrev = ivPrev;
        this.ivPlay = ivPlay;
        this.ivNext = ivNext;
        this.ivLike = ivLike;
        this.playFavorite = playFavorite;
        this.playLocker = playLocker;
        this.playDown = playDown;
        this.playMore = playMore;
        this.playPlaylist = playPlaylist;
        this.playYoutubeLayout = playYoutubeLayout;
        this.playSeekBar = playSeekBar;
        this.playCurrentTime = playCurrentTime;
        this.playDuration = playDuration;
        this.playLoading = playLoading;
        this.playTitle = playTitle;
        this.playArtist = playArtist;
        this.playSource = playSource;
        this.playAdContainer = playAdContainer;
    }

    public static PlayerControlsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static PlayerControlsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (PlayerControlsBinding) DataBindingUtil.inflate(inflater, R.layout.layout_player_controls, parent, attachToParent, bindingComponent);
    }

}
