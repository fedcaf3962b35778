/*
 * Base binding for the item_daily_songs layout, exposing eight views as final fields: a title text
 * and its title row, refresh and play-all images, a see-more text, a RecyclerView, a ProgressBar
 * and an empty-state text view. The subclass constructor supplies each view from the array built
 * by mapBindings. The static inflate methods pass the layout to DataBindingUtil and cast the
 * result, so callers reach every view through these fields rather than by looking up ids.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout item_daily_songs.
 */
public abstract class ItemDailySongsBinding extends ViewDataBinding {

    public final TextView tvTitle;
    /**
     * A LinearLayout set from the view with id daily_title, separate from the tvTitle text view.
     */
    public final LinearLayout dailyTitle;
    public final ImageView ivRefresh;
    public final ImageView ivPlayAll;
    public final TextView tvSeeMore;
    /**
     * The list view with id recyclerView; this binding only holds the reference.
     */
    public final RecyclerView recyclerView;
    /**
     * Set from the view with id loading_view, a ProgressBar.
     */
    public final ProgressBar loadingView;
    /**
     * Set from the view with id empty_view, a TextView.
     */
    public final TextView emptyView;

    protected ItemDailySongsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tvTitle
        , LinearLayout dailyTitle
        , ImageView ivRefresh
        , ImageView ivPlayAll
        , TextView tvSeeMore
        , RecyclerView recyclerView
        , ProgressBar loadingView
        , TextView emptyView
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

    /**
     * Uses the default DataBindingComponent for callers that do not pass one.
     */
    public static ItemDailySongsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDailySongsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast holds only while item_daily_songs resolves to this binding type; attachToParent
        // true also adds the root to parent.
        return (ItemDailySongsBinding) DataBindingUtil.inflate(inflater, R.layout.item_daily_songs, parent, attachToParent, bindingComponent);
    }

}
