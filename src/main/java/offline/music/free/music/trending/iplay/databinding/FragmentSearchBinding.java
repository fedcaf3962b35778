package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_search.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {

    public final android.widget.ImageView searchBackImg;
    public final android.widget.EditText searchEdit;
    public final android.widget.ImageView searchClearImg;
    public final android.widget.LinearLayout searchFromYoutubeLayout;
    public final android.widget.TextView searchKeywordText;
    public final android.widget.FrameLayout searchHistoryContent;
    public final android.widget.FrameLayout searchResultContent;

    protected FragmentSearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView searchBackImg
        , android.widget.EditText searchEdit
        , android.widget.ImageView searchClearImg
        , android.widget.LinearLayout searchFromYoutubeLayout
        , android.widget.TextView searchKeywordText
        , android.widget.FrameLayout searchHistoryContent
        , android.widget.FrameLayout searchResultContent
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

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (FragmentSearchBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_search, parent, attachToParent, bindingComponent);
    }

}
