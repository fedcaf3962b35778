package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_playing_bottom.
 */
public abstract class PlayingBottomBinding extends ViewDataBinding {

    public final android.widget.TextView tvCount;
    public final android.widget.TextView tvPosition;
    public final android.widget.ImageView ivClear;
    public final android.support.v7.widget.RecyclerView recyclerView;

    protected PlayingBottomBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvCount
        , android.widget.TextView tvPosition
        , android.widget.ImageView ivClear
        , android.support.v7.widget.RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvCount = tvCount;
        this.tvPosition = tvPosition;
        this.ivClear = ivClear;
        this.recyclerView = recyclerView;
    }

    public static PlayingBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static PlayingBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (PlayingBottomBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_playing_bottom, parent, attachToParent, bindingComponent);
    }

}
