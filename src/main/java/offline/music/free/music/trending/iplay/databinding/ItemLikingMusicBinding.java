/*
 * Base binding that inflates the holder_liking layout and exposes eight views as final fields: a
 * cover image, a name text, a second image, a status text, a progress row with its ProgressBar, a
 * size text and a more button image. The subclass constructor sets each field from the array built
 * by mapBindings. The static inflate methods go through DataBindingUtil and cast the result, so
 * callers reach the views through these fields.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout holder_liking.
 */
public abstract class ItemLikingMusicBinding extends ViewDataBinding {

    public final ImageView ivCover;
    public final TextView tvName;
    /**
     * Set from the view with id iv_video, which the subclass places in slot 3.
     */
    public final ImageView ivYoutube;
    public final TextView tvStatus;
    /**
     * The LinearLayout with id ll_progress; progressBar is a separate field for the view with id
     * progress_bar.
     */
    public final LinearLayout llProgress;
    public final ProgressBar progressBar;
    public final TextView tvSize;
    public final ImageView ivMore;

    protected ItemLikingMusicBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivCover
        , TextView tvName
        , ImageView ivYoutube
        , TextView tvStatus
        , LinearLayout llProgress
        , ProgressBar progressBar
        , TextView tvSize
        , ImageView ivMore
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.tvName = tvName;
        this.ivYoutube = ivYoutube;
        this.tvStatus = tvStatus;
        this.llProgress = llProgress;
        this.progressBar = progressBar;
        this.tvSize = tvSize;
        this.ivMore = ivMore;
    }

    /**
     * Uses the default DataBindingComponent for callers that supply none.
     */
    public static ItemLikingMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLikingMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast holds only while holder_liking resolves to this binding type; attachToParent
        // true also adds the root to parent.
        return (ItemLikingMusicBinding) DataBindingUtil.inflate(inflater, R.layout.holder_liking, parent, attachToParent, bindingComponent);
    }

}
