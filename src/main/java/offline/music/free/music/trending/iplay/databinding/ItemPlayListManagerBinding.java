/*
 * Holds the six views of the holder_play_list_manager row: a select checkbox, a round cover image,
 * a sort handle, and title, artist and like texts. A concrete subclass maps them out of the
 * inflated tree and passes them to the protected constructor in parameter order, which is
 * alphabetical by field name rather than layout order. The inflate methods create the row through
 * DataBindingUtil.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.widget.RoundImageView;

public abstract class ItemPlayListManagerBinding extends ViewDataBinding {

    public final CheckBox cbSelect;
    public final RoundImageView ivCover;
    public final ImageView sortBtn;
    public final TextView tvArtist;
    public final TextView tvLike;
    public final TextView tvTitle;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields to track;
     * PlayListManagerItemBindingImpl passes 0.
     */
    protected ItemPlayListManagerBinding(
    DataBindingComponent bindingComponent, View root, int localFieldCount
        , CheckBox cbSelect
        , RoundImageView ivCover
        , ImageView sortBtn
        , TextView tvArtist
        , TextView tvLike
        , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
            this.cbSelect = cbSelect;
            this.ivCover = ivCover;
            this.sortBtn = sortBtn;
            this.tvArtist = tvArtist;
            this.tvLike = tvLike;
            this.tvTitle = tvTitle;
    }

    public static ItemPlayListManagerBinding inflate(LayoutInflater inflater, ViewGroup parent, 
        boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPlayListManagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent, DataBindingComponent bindingComponent) {
        // Needs the binding registered for holder_play_list_manager to extend this class, or the
        // cast throws.
        return (ItemPlayListManagerBinding)DataBindingUtil
        .inflate(inflater, R.layout.holder_play_list_manager, parent
        , attachToParent, bindingComponent);
    }
}
