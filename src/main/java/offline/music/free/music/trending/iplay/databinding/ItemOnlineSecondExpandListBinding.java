/*
 * Holds typed references to the views of one expandable list row: a rounded cover image, more and
 * play icons, the root ConstraintLayout, and count and title texts. Callers get an instance
 * through the inflate overloads, which hand layout item_online_second_expand_list to
 * DataBindingUtil and cast the binding it builds back to this type. The constructor only stores
 * the view references it receives, and a subclass supplies them after mapping the inflated tree.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.widget.RoundImageView;

/**
 * Binding for layout item_online_second_expand_list.
 */
public abstract class ItemOnlineSecondExpandListBinding extends ViewDataBinding {

    /**
     * All view fields are final and assigned once, so a binding keeps pointing at the views of the
     * tree it was built from; rows reused by a list keep their binding.
     */
    public final RoundImageView ivCover;
    public final ImageView ivMore;
    public final AppCompatImageView ivPlay;
    public final ConstraintLayout rootLayout;
    public final TextView tvCount;
    public final TextView tvTitle;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
     * fields with it.
     */
    protected ItemOnlineSecondExpandListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RoundImageView ivCover
        , ImageView ivMore
        , AppCompatImageView ivPlay
        , ConstraintLayout rootLayout
        , TextView tvCount
        , TextView tvTitle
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
        // Uses the default component held by DataBindingUtil, which is null unless it has been
        // set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * parent provides layout params for the inflated root and, when attachToParent is true, also
     * receives it as a child.
     */
    public static ItemOnlineSecondExpandListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The layout id chooses which binding class DataBindingUtil builds; the cast relies on
        // that class extending this one.
        return (ItemOnlineSecondExpandListBinding) DataBindingUtil.inflate(inflater, R.layout.item_online_second_expand_list, parent, attachToParent, bindingComponent);
    }

}
