/*
 * Holds the cancel, count and OK text views and the recycler list of the dialog_youtube_import
 * layout as final fields. The static inflate methods pass that layout resource to DataBindingUtil
 * and cast the result to this type. A subclass constructor supplies all four views once, and they
 * stay fixed for the binding's life.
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
 * Binding for layout dialog_youtube_import.
 */
public abstract class YoutubeImportLayoutBinding extends ViewDataBinding {

    /**
     * All four fields are set only in the constructor, and each is null if the subclass found no
     * view for its id.
     */
    public final TextView cancelText;
    public final TextView countText;
    public final TextView okText;
    public final RecyclerView recyclerView;

    protected YoutubeImportLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView cancelText
        , TextView countText
        , TextView okText
        , RecyclerView recyclerView
    ) {
        // localFieldCount tells the base class how many observable fields to track.
        super(bindingComponent, root, localFieldCount);
        this.cancelText = cancelText;
        this.countText = countText;
        this.okText = okText;
        this.recyclerView = recyclerView;
    }

    public static YoutubeImportLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Falls back to DataBindingUtil's default component, which is null unless one was
        // registered.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static YoutubeImportLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the binding made for dialog_youtube_import is not
        // this type; attachToParent decides whether the root joins parent.
        return (YoutubeImportLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_youtube_import, parent, attachToParent, bindingComponent);
    }

}
