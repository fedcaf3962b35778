/*
 * Holds typed references to the title and artist text views of the item_play_info layout. The
 * static inflate methods inflate that layout through DataBindingUtil and cast the result to this
 * type. The protected constructor just stores the two views.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout item_play_info.
 */
public abstract class PlayInfoBinding extends ViewDataBinding {

    /**
     * Both fields are final and assigned once from the constructor arguments.
     */
    public final TextView titleView;
    public final TextView artistView;

    protected PlayInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleView
        , TextView artistView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.artistView = artistView;
    }

    /**
     * Uses DataBindingUtil's default binding component and defers to the overload below.
     */
    public static PlayInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static PlayInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The layout id fixes which binding DataBindingUtil builds. attachToParent decides whether
        // the root is added to parent.
        return (PlayInfoBinding) DataBindingUtil.inflate(inflater, R.layout.item_play_info, parent, attachToParent, bindingComponent);
    }

}
