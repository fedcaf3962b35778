/*
 * Holds the Toolbar, RecyclerView and SideBar of fragment_online_artist_list, together with three
 * nested bindings for the search bar, loading state and empty state layouts. The constructor
 * registers each nested binding as contained by this one, which routes their rebind requests
 * through this binding. The static inflate methods create the layout through DataBindingUtil and
 * cast it to this type.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.widget.SideBar;

/**
 * Binding for layout fragment_online_artist_list.
 */
public abstract class FragmentOnlineArtistListBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    /**
     * These three fields are bindings of included layouts, not views; the views inside each
     * include are reached through that binding's own fields.
     */
    public final LayoutArtistSearchBarBinding searchBar;
    public final LayoutLoadingStateBinding loadingState;
    public final LayoutEmptyStateBinding emptyState;
    public final RecyclerView recyclerView;
    public final SideBar sideBar;

    protected FragmentOnlineArtistListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , LayoutArtistSearchBarBinding searchBar
        , LayoutLoadingStateBinding loadingState
        , LayoutEmptyStateBinding emptyState
        , RecyclerView recyclerView
        , SideBar sideBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.searchBar = searchBar;
        // Each setContainedBinding call reads the field assigned just before it, so it must stay
        // after that assignment.
        setContainedBinding(this.searchBar);
        this.loadingState = loadingState;
        setContainedBinding(this.loadingState);
        this.emptyState = emptyState;
        setContainedBinding(this.emptyState);
        this.recyclerView = recyclerView;
        this.sideBar = sideBar;
    }

    public static FragmentOnlineArtistListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnlineArtistListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast assumes the binding built for this layout is of this type, and a mismatch
        // throws ClassCastException.
        return (FragmentOnlineArtistListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_online_artist_list, parent, attachToParent, bindingComponent);
    }

}
