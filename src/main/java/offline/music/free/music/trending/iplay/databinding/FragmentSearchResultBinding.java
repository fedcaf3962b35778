/*
 * Exposes the views of the search result layout: two included sub-layouts, each with its own
 * binding, a RecyclerView and an empty-state TextView. Inflation goes through DataBindingUtil with
 * the layout id, and the constructor registers each included binding as contained in this one so
 * the parent can drive them.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_search_result_base.
 */
public abstract class FragmentSearchResultBinding extends ViewDataBinding {

    public final LayoutNoNetworkBinding noNetwork;
    public final CommonLoadingLayoutBinding loadingLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    /**
     * Included layouts arrive as binding objects rather than views, and localFieldCount is passed
     * straight to the base class.
     */
    protected FragmentSearchResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LayoutNoNetworkBinding noNetwork
        , CommonLoadingLayoutBinding loadingLayout
        , RecyclerView recyclerView
        , TextView emptyView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.noNetwork = noNetwork;
        // Registers the included binding as a child of this one; the subclass then invalidates,
        // checks and executes it together with its own flag.
        setContainedBinding(this.noNetwork);
        this.loadingLayout = loadingLayout;
        setContainedBinding(this.loadingLayout);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public static FragmentSearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the binding for
        // R.layout.fragment_search_result_base has another type.
        return (FragmentSearchResultBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_search_result_base, parent, attachToParent, bindingComponent);
    }

}
