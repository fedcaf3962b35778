/*
 * Holds typed references to the views of the search screen layout and offers two ways to inflate
 * that layout. Callers use inflate, which hands the layout id to DataBindingUtil and casts the
 * binding it returns to this abstract type, so the public view fields can be read directly. The
 * fields are final and set once in the constructor, so they always point at the views passed in
 * when the binding was built.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_search.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {

    public final ImageView searchBackImg;
    public final EditText searchEdit;
    public final ImageView searchClearImg;
    public final LinearLayout searchFromYoutubeLayout;
    public final TextView searchKeywordText;
    public final FrameLayout searchHistoryContent;
    public final FrameLayout searchResultContent;

    /**
     * Subclasses pass views already found in the inflated tree. localFieldCount goes to the base
     * class untouched, and each view is stored in the field of the same position, so swapping the
     * two ImageView or two FrameLayout arguments would compile but swap the fields.
     */
    protected FragmentSearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView searchBackImg
        , EditText searchEdit
        , ImageView searchClearImg
        , LinearLayout searchFromYoutubeLayout
        , TextView searchKeywordText
        , FrameLayout searchHistoryContent
        , FrameLayout searchResultContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.searchBackImg = searchBackImg;
        this.searchEdit = searchEdit;
        this.searchClearImg = searchClearImg;
        this.searchFromYoutubeLayout = searchFromYoutubeLayout;
        this.searchKeywordText = searchKeywordText;
        this.searchHistoryContent = searchHistoryContent;
        this.searchResultContent = searchResultContent;
    }

    /**
     * Shorter form for callers without a binding component; it supplies DataBindingUtil's default
     * one.
     */
    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the binding built for R.layout.fragment_search is
        // not a FragmentSearchBinding.
        return (FragmentSearchBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_search, parent, attachToParent, bindingComponent);
    }

}
