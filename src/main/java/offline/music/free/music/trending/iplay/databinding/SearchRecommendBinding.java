/*
 * Holds the two views of the search-recommend layout, a text view and a recycler list, as final
 * fields. The static inflate methods pass the layout resource to DataBindingUtil and cast the
 * result to this type. A subclass constructor supplies both views once, and they stay fixed for
 * the binding's life.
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
 * Binding for layout fragment_search_recommend.
 */
public abstract class SearchRecommendBinding extends ViewDataBinding {

    /**
     * Typed as a TextView even though its id reads as a background; a null value means the layout
     * had no such id.
     */
    public final TextView searchRecommendTopEditBg;
    public final RecyclerView recyclerView;

    protected SearchRecommendBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView searchRecommendTopEditBg
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.searchRecommendTopEditBg = searchRecommendTopEditBg;
        this.recyclerView = recyclerView;
    }

    public static SearchRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Falls back to the default DataBindingComponent, which is null unless one was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SearchRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast fails with ClassCastException if the binding returned for this layout is not a
        // SearchRecommendBinding.
        return (SearchRecommendBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_search_recommend, parent, attachToParent, bindingComponent);
    }

}
