/*
 * Gives typed, fixed references to the four views of the playing-bottom layout: two text views, a
 * clear icon and a recycler list. Callers get an instance from one of the static inflate methods,
 * which pass the layout resource to DataBindingUtil and cast what it returns. A subclass
 * constructor supplies the view references once, and they never change afterwards.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_playing_bottom.
 */
public abstract class PlayingBottomBinding extends ViewDataBinding {

    /**
     * Set only by the constructor; a subclass that finds no view for an id passes null, so these
     * can be null.
     */
    public final TextView tvCount;
    public final TextView tvPosition;
    public final ImageView ivClear;
    public final RecyclerView recyclerView;

    protected PlayingBottomBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tvCount
        , TextView tvPosition
        , ImageView ivClear
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvCount = tvCount;
        this.tvPosition = tvPosition;
        this.ivClear = ivClear;
        this.recyclerView = recyclerView;
    }

    public static PlayingBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Takes the component registered through DataBindingUtil.setDefaultComponent, which is
        // null unless one was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static PlayingBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // With attachToParent true the inflated root is added to parent. The cast throws
        // ClassCastException if the binding returned for this layout is of another type.
        return (PlayingBottomBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_playing_bottom, parent, attachToParent, bindingComponent);
    }

}
