/*
 * Wraps the item_play_list_add_new layout, whose only referenced view is the addNewText label. Its
 * inflate methods create the layout through DataBindingUtil and return it as this binding type.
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

public abstract class ItemPlayListAddNewBinding extends ViewDataBinding {

    public final TextView addNewText;

    protected ItemPlayListAddNewBinding(
    DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView addNewText
    ) {
        super(bindingComponent, root, localFieldCount);
            this.addNewText = addNewText;
    }

    /**
     * Delegates with DataBindingUtil's default component, so both overloads give the same result
     * when no custom component has been set.
     */
    public static ItemPlayListAddNewBinding inflate(LayoutInflater inflater, ViewGroup parent, 
        boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPlayListAddNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent, DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the layout's registered binding is not this type.
        return (ItemPlayListAddNewBinding)DataBindingUtil
        .inflate(inflater, R.layout.item_play_list_add_new, parent
        , attachToParent, bindingComponent);
    }
}
