/*
 * Gives access to the single RecyclerView in the top songs layout and inflates that layout through
 * DataBindingUtil, with or without an explicit binding component. The public final field is set
 * once in the constructor from the view the subclass found.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_search_top_songs.
 */
public abstract class FragmentSearchTopSongsBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected FragmentSearchTopSongsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Falls back to the default binding component from DataBindingUtil.
     */
    public static FragmentSearchTopSongsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSearchTopSongsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // Throws ClassCastException if the binding built for this layout id is of another type.
        return (FragmentSearchTopSongsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_search_top_songs, parent, attachToParent, bindingComponent);
    }

}
