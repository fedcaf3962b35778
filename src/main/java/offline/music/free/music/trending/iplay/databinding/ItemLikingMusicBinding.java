package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout holder_liking.
 */
public abstract class ItemLikingMusicBinding extends ViewDataBinding {

    public final android.widget.ImageView ivCover;
    public final android.widget.TextView tvName;
    public final android.widget.ImageView ivYoutube;
    public final android.widget.TextView tvStatus;
    public final android.widget.LinearLayout llProgress;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView tvSize;
    public final android.widget.ImageView ivMore;

    protected ItemLikingMusicBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivCover
        , android.widget.TextView tvName
        , android.widget.ImageView ivYoutube
        , android.widget.TextView tvStatus
        , android.widget.LinearLayout llProgress
        , android.widget.ProgressBar progressBar
        , android.widget.TextView tvSize
        , android.widget.ImageView ivMore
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

    public static ItemLikingMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLikingMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (ItemLikingMusicBinding) DataBindingUtil.inflate(inflater, R.layout.holder_liking, parent, attachToParent, bindingComponent);
    }

}
