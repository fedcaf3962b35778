/*
 * Holds the download LinearLayout, floating TextView and ImageView, and RecyclerView of
 * fragment_online_artist_songs, plus nested bindings for the included loading state and empty
 * state layouts. The constructor stores each of these and marks both nested bindings as contained
 * by this one, so their rebinds run through it. The static inflate methods inflate the layout
 * through DataBindingUtil and cast the result to this type.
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
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_online_artist_songs.
 */
public abstract class FragmentOnlineArtistSongsBinding extends ViewDataBinding {

    public final LinearLayout downloadContainer;
    public final TextView floatingBar;
    public final ImageView floatingDownload;
    /**
     * These are bindings of included layouts rather than views; the views inside each include are
     * reached through that binding's fields.
     */
    public final LayoutLoadingStateBinding loadingState;
    public final LayoutEmptyStateBinding emptyState;
    public final RecyclerView recyclerView;

    /**
     * This order differs from the subclass's slot numbers: the two includes sit in slots 1 and 2
     * but arrive fourth and fifth here, so the subclass must map each slot to its matching
     * parameter.
     */
    protected FragmentOnlineArtistSongsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout downloadContainer
        , TextView floatingBar
        , ImageView floatingDownload
        , LayoutLoadingStateBinding loadingState
        , LayoutEmptyStateBinding emptyState
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.downloadContainer = downloadContainer;
        this.floatingBar = floatingBar;
        this.floatingDownload = floatingDownload;
        this.loadingState = loadingState;
        setContainedBinding(this.loadingState);
        this.emptyState = emptyState;
        setContainedBinding(this.emptyState);
        this.recyclerView = recyclerView;
    }

    public static FragmentOnlineArtistSongsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnlineArtistSongsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (FragmentOnlineArtistSongsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_online_artist_songs, parent, attachToParent, bindingComponent);
    }

}
