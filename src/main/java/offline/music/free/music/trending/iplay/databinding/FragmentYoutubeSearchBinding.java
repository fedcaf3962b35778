/*
 * Holds the four views of the search screen as final fields: two image views, a text field and a
 * progress bar. The concrete subclass looks these views up and passes them to the protected
 * constructor. Both inflate overloads end in DataBindingUtil.inflate with fragment_youtube_search,
 * and the shorter one supplies the default DataBindingComponent.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_youtube_search.
 */
public abstract class FragmentYoutubeSearchBinding extends ViewDataBinding {

    public final ImageView backImg;
    public final EditText searchEdit;
    public final ImageView clearImg;
    public final ProgressBar loadingView;

    protected FragmentYoutubeSearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView backImg
        , EditText searchEdit
        , ImageView clearImg
        , ProgressBar loadingView
    ) {
        // localFieldCount comes from the subclass and sets up the superclass's tracking of
        // observed fields. The views are stored only after that.
        super(bindingComponent, root, localFieldCount);
        this.backImg = backImg;
        this.searchEdit = searchEdit;
        this.clearImg = clearImg;
        this.loadingView = loadingView;
    }

    public static FragmentYoutubeSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentYoutubeSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast holds only if the binding created for this layout extends this type; otherwise
        // a ClassCastException is thrown.
        return (FragmentYoutubeSearchBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_youtube_search, parent, attachToParent, bindingComponent);
    }

}
