package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_online_artist_songs.
 */
public abstract class FragmentOnlineArtistSongsBinding extends ViewDataBinding {

    public final android.widget.LinearLayout downloadContainer;
    public final android.widget.TextView floatingBar;
    public final android.widget.ImageView floatingDownload;
    public final LayoutLoadingStateBinding loadingState;
    public final LayoutEmptyStateBinding emptyState;
    public final android.support.v7.widget.RecyclerView recyclerView;

    protected FragmentOnlineArtistSongsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout downloadContainer
        , android.widget.TextView floatingBar
        , android.widget.ImageView floatingDownload
        , LayoutLoadingStateBinding loadingState
        , LayoutEmptyStateBinding emptyState
        , android.support.v7.widget.RecyclerView recyclerView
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
