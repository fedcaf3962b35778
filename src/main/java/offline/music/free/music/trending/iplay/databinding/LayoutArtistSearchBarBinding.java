/*
 * Gives typed access to a search bar's input field and clear button. The input is the
 * AutoClearFocusEditText widget and the clear button a plain ImageView. The inflate overloads pass
 * layout layout_artist_search_bar to DataBindingUtil and cast the binding it builds. The
 * constructor stores both views as given.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.widget.AutoClearFocusEditText;

/**
 * Binding for layout layout_artist_search_bar.
 */
public abstract class LayoutArtistSearchBarBinding extends ViewDataBinding {

    /**
     * Typed as AutoClearFocusEditText rather than a plain EditText, so callers reach that widget's
     * own methods without a cast.
     */
    public final AutoClearFocusEditText searchInput;
    public final ImageView clearButton;

    protected LayoutArtistSearchBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AutoClearFocusEditText searchInput
        , ImageView clearButton
    ) {
        // localFieldCount reaches ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.clearButton = clearButton;
    }

    public static LayoutArtistSearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutArtistSearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the class tied to this layout id; the cast needs it to be a
        // subclass.
        return (LayoutArtistSearchBarBinding) DataBindingUtil.inflate(inflater, R.layout.layout_artist_search_bar, parent, attachToParent, bindingComponent);
    }

}
