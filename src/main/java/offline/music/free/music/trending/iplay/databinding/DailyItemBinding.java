/*
 * Holds direct references to the six views of the item_daily layout, so callers reach them without
 * findViewById, and offers static inflate methods that create the layout and return it as this
 * type. A subclass hands the views to the protected constructor, which stores each in a final
 * field once.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout item_daily.
 */
public abstract class DailyItemBinding extends ViewDataBinding {

    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvArtist;
    public final ImageView ivLike;
    public final ImageView ivDownload;
    public final ImageView ivMore;

    /**
     * The subclass must pass each view in its matching position; four of the views are ImageViews,
     * so swapping two of them would compile and wire the wrong view to a field.
     */
    protected DailyItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivCover
        , TextView tvTitle
        , TextView tvArtist
        , ImageView ivLike
        , ImageView ivDownload
        , ImageView ivMore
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
        // The cast assumes that the binding DataBindingUtil builds for R.layout.item_daily is of
        // this type, and it throws ClassCastException if it is not.
        return (DailyItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_daily, parent, attachToParent, bindingComponent);
    }

}
