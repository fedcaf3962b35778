/*
 * Exposes the checkbox, description text and title of the holder_stream_quality layout as final
 * fields, which a subclass assigns once in the protected constructor. The inflate methods build
 * that layout through DataBindingUtil and return it cast to this type.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

public abstract class ItemStreamQualityBinding extends ViewDataBinding {

    public final AppCompatCheckBox cbSmooth;
    /**
     * Named description here, although StreamQualityItemBindingImpl maps the view with id des into
     * it.
     */
    public final TextView description;
    public final TextView tvTitle;

    protected ItemStreamQualityBinding(
    DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatCheckBox cbSmooth
        , TextView description
        , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
            this.cbSmooth = cbSmooth;
            this.description = description;
            this.tvTitle = tvTitle;
    }

    public static ItemStreamQualityBinding inflate(LayoutInflater inflater, ViewGroup parent, 
        boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    public static ItemStreamQualityBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent, DataBindingComponent bindingComponent) {
        // The cast fails if the layout's registered binding is not a subclass of this class. With
        // attachToParent true, the root joins parent.
        return (ItemStreamQualityBinding)DataBindingUtil
        .inflate(inflater, R.layout.holder_stream_quality, parent
        , attachToParent, bindingComponent);
    }
}
