package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout item_daily.
 */
public abstract class DailyItemBinding extends ViewDataBinding {

    public final android.widget.ImageView ivCover;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvArtist;
    public final android.widget.ImageView ivLike;
    public final android.widget.ImageView ivDownload;
    public final android.widget.ImageView ivMore;

    protected DailyItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivCover
        , android.widget.TextView tvTitle
        , android.widget.TextView tvArtist
        , android.widget.ImageView ivLike
        , android.widget.ImageView ivDownload
        , android.widget.ImageView ivMore
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvArtist = tvArtist;
        this.ivLike = ivLike;
        this.ivDownload = ivDownload;
        this.ivMore = ivMore;
    }

    public static DailyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static DailyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (DailyItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_daily, parent, attachToParent, bindingComponent);
    }

}
