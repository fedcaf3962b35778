/*
 * Holds typed references to the nineteen views of the layout_player_controls layout: ten
 * ImageViews, a LinearLayout, a SeekBar, five TextViews, a ProgressBar and a FrameLayout. The
 * layout can be inflated alone through the static methods, and fragment_player_banner includes it,
 * where the parent binding holds an instance of this type as playerLayout. The constructor assigns
 * each view it receives to its final field, in the same order as its parameters.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout layout_player_controls.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {

    /**
     * The field order here matches both the constructor parameters and the slot order used by the
     * concrete binding.
     */
    public final ImageView ivMode;
    public final ImageView ivPrev;
    public final ImageView ivPlay;
    public final ImageView ivNext;
    public final ImageView ivLike;
    public final ImageView playFavorite;
    public final ImageView playLocker;
    public final ImageView playDown;
    public final ImageView playMore;
    public final ImageView playPlaylist;
    /**
     * The only container field typed as LinearLayout. Code reaching its children needs their own
     * lookups, since this binding maps no views inside it.
     */
    public final LinearLayout playYoutubeLayout;
    /**
     * The SeekBar is exposed as-is. Any listener or progress range must be set by callers, because
     * this binding sets none.
     */
    public final SeekBar playSeekBar;
    public final TextView playCurrentTime;
    public final TextView playDuration;
    /**
     * A ProgressBar separate from the SeekBar above. Nothing here changes its visibility.
     */
    public final ProgressBar playLoading;
    public final TextView playTitle;
    public final TextView playArtist;
    public final TextView playSource;
    /**
     * A FrameLayout container. This binding adds no children to it.
     */
    public final FrameLayout playAdContainer;

    /**
     * The parameters are positional and many share a type, so two swapped ImageView or TextView
     * arguments would still compile but bind the wrong views.
     */
    protected PlayerControlsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivMode
        , ImageView ivPrev
        , ImageView ivPlay
        , ImageView ivNext
        , ImageView ivLike
        , ImageView playFavorite
        , ImageView playLocker
        , ImageView playDown
        , ImageView playMore
        , ImageView playPlaylist
        , LinearLayout playYoutubeLayout
        , SeekBar playSeekBar
        , TextView playCurrentTime
        , TextView playDuration
        , ProgressBar playLoading
        , TextView playTitle
        , TextView playArtist
        , TextView playSource
        , FrameLayout playAdContainer
    ) {
        // The superclass receives the component, root and local field count before any view field
        // is assigned.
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

    /**
     * Uses DataBindingUtil's default component through the overload below.
     */
    public static PlayerControlsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static PlayerControlsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // With attachToParent true the inflated controls are added to parent. Included copies are
        // created by the including binding instead.
        return (PlayerControlsBinding) DataBindingUtil.inflate(inflater, R.layout.layout_player_controls, parent, attachToParent, bindingComponent);
    }

}
