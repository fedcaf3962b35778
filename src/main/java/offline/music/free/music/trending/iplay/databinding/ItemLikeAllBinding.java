/*
 * Exposes the select checkbox, sort button, artist text and title text of the
 * holder_play_music_manager layout as final fields, which a concrete subclass sets once. The
 * inflate pair builds that layout through DataBindingUtil and hands back the resulting binding
 * cast to this type.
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

public abstract class ItemLikeAllBinding extends ViewDataBinding {

    public final CheckBox cbSelect;
    public final ImageView sortBtn;
    public final TextView tvArtist;
    public final TextView tvTitle;

    protected ItemLikeAllBinding(
    DataBindingComponent bindingComponent, View root, int localFieldCount
        , CheckBox cbSelect
        , ImageView sortBtn
        , TextView tvArtist
        , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
            this.cbSelect = cbSelect;
            this.sortBtn = sortBtn;
            this.tvArtist = tvArtist;
            this.tvTitle = tvTitle;
    }

    /**
     * Uses the default DataBindingComponent, so callers with no custom binding adapters can pass
     * just three arguments.
     */
    public static ItemLikeAllBinding inflate(LayoutInflater inflater, ViewGroup parent, 
        boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLikeAllBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent, DataBindingComponent bindingComponent) {
        // Throws ClassCastException if the binding produced for holder_play_music_manager is not a
        // subclass of this class.
        return (ItemLikeAllBinding)DataBindingUtil
        .inflate(inflater, R.layout.holder_play_music_manager, parent
        , attachToParent, bindingComponent);
    }
}
