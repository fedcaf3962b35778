package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout item_daily_songs.
 */
public abstract class ItemDailySongsBinding extends ViewDataBinding {

    public final android.widget.TextView tvTitle;
    public final android.widget.LinearLayout dailyTitle;
    public final android.widget.ImageView ivRefresh;
    public final android.widget.ImageView ivPlayAll;
    public final android.widget.TextView tvSeeMore;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.ProgressBar loadingView;
    public final android.widget.TextView emptyView;

    protected ItemDailySongsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvTitle
        , android.widget.LinearLayout dailyTitle
        , android.widget.ImageView ivRefresh
        , android.widget.ImageView ivPlayAll
        , android.widget.TextView tvSeeMore
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.ProgressBar loadingView
        , android.widget.TextView emptyView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.dailyTitle = dailyTitle;
        this.ivRefresh = ivRefresh;
        this.ivPlayAll = ivPlayAll;
        this.tvSeeMore = tvSeeMore;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.emptyView = emptyView;
    }

    public static ItemDailySongsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDailySongsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (ItemDailySongsBinding) DataBindingUtil.inflate(inflater, R.layout.item_daily_songs, parent, attachToParent, bindingComponent);
    }

}
