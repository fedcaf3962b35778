/*
 * Holds the two image views and the text view of item_genres as final fields, which the concrete
 * subclass fills through the protected constructor. The static inflate overloads create the
 * binding from the layout via DataBindingUtil, using the default DataBindingComponent when none is
 * passed.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout item_genres.
 */
public abstract class GenresItemBinding extends ViewDataBinding {

    public final ImageView ivCover;
    public final ImageView ivPlay;
    public final TextView tvName;

    protected GenresItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivCover
        , ImageView ivPlay
        , TextView tvName
    ) {
        // The superclass must be set up before the views are stored.
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.ivPlay = ivPlay;
        this.tvName = tvName;
    }

    public static GenresItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static GenresItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // attachToParent is passed through. When it is false, the parent only supplies layout
        // params and the caller attaches the returned root.
        return (GenresItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_genres, parent, attachToParent, bindingComponent);
    }

}
