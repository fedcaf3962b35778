/*
 * Gives typed access to the two-cell holder_online_title layout, which has two RoundImageView
 * covers, two text labels and a Guideline. A subclass receives the mapped views and stores them in
 * the final fields. The static inflate methods create the layout and return its binding as this
 * type.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.widget.RoundImageView;

public abstract class ItemOnlineTitleBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout guideline kept only as a reference; nothing in this class moves it.
     */
    public final Guideline guideline;
    public final RoundImageView ivOne;
    public final RoundImageView ivTwo;
    public final TextView tvOne;
    public final TextView tvTwo;

    protected ItemOnlineTitleBinding(
    DataBindingComponent bindingComponent, View root, int localFieldCount
        , Guideline guideline
        , RoundImageView ivOne
        , RoundImageView ivTwo
        , TextView tvOne
        , TextView tvTwo
    ) {
        super(bindingComponent, root, localFieldCount);
            this.guideline = guideline;
            this.ivOne = ivOne;
            this.ivTwo = ivTwo;
            this.tvOne = tvOne;
            this.tvTwo = tvTwo;
    }

    public static ItemOnlineTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, 
        boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    public static ItemOnlineTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent, DataBindingComponent bindingComponent) {
        // Passing attachToParent true adds the new root to parent. The returned binding must be a
        // subclass of this type, or the cast fails.
        return (ItemOnlineTitleBinding)DataBindingUtil
        .inflate(inflater, R.layout.holder_online_title, parent
        , attachToParent, bindingComponent);
    }
}
