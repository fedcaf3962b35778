/*
 * Holds the animation image, remove image and title text of the holder_playing_bottom row as final
 * fields filled by a subclass. The inflate methods build that layout through DataBindingUtil and
 * return it cast to this type.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

public abstract class PlayingBottomItemBinding extends ViewDataBinding {

    /**
     * Set once in the constructor and final, so a binding never points at a different view.
     */
    public final AppCompatImageView ivAnim;
    public final AppCompatImageView ivRemove;
    public final TextView tvTitle;

    protected PlayingBottomItemBinding(
    DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatImageView ivAnim
        , AppCompatImageView ivRemove
        , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
            this.ivAnim = ivAnim;
            this.ivRemove = ivRemove;
            this.tvTitle = tvTitle;
    }

    /**
     * The three-argument form uses DataBindingUtil's default component.
     */
    public static PlayingBottomItemBinding inflate(LayoutInflater inflater, ViewGroup parent, 
        boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    public static PlayingBottomItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent, DataBindingComponent bindingComponent) {
        // The cast needs the binding registered for holder_playing_bottom to extend this class.
        // With attachToParent true, the root is added to parent at once.
        return (PlayingBottomItemBinding)DataBindingUtil
        .inflate(inflater, R.layout.holder_playing_bottom, parent
        , attachToParent, bindingComponent);
    }
}
