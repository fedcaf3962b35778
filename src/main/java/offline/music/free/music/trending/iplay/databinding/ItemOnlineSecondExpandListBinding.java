package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout item_online_second_expand_list.
 */
public abstract class ItemOnlineSecondExpandListBinding extends ViewDataBinding {

    public final offline.music.free.music.trending.iplay.widget.RoundImageView ivCover;
    public final android.widget.ImageView ivMore;
    public final android.support.v7.widget.AppCompatImageView ivPlay;
    public final android.support.constraint.ConstraintLayout rootLayout;
    public final android.widget.TextView tvCount;
    public final android.widget.TextView tvTitle;

    protected ItemOnlineSecondExpandListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , offline.music.free.music.trending.iplay.widget.RoundImageView ivCover
        , android.widget.ImageView ivMore
        , android.support.v7.widget.AppCompatImageView ivPlay
        , android.support.constraint.ConstraintLayout rootLayout
        , android.widget.TextView tvCount
        , android.widget.TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.ivMore = ivMore;
        this.ivPlay = ivPlay;
        this.rootLayout = rootLayout;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }

    public static ItemOnlineSecondExpandListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOnlineSecondExpandListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (ItemOnlineSecondExpandListBinding) DataBindingUtil.inflate(inflater, R.layout.item_online_second_expand_list, parent, attachToParent, bindingComponent);
    }

}
