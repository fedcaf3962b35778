/*
 * Base binding for the item_dividing_line layout, exposing one plain View field named line. The
 * static inflate methods pass the layout to DataBindingUtil and cast the result to this type, and
 * the subclass constructor sets the field.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout item_dividing_line.
 */
public abstract class ItemDividingLineBinding extends ViewDataBinding {

    /**
     * Declared as a plain View, so the view with id line may be of any view type.
     */
    public final android.view.View line;

    protected ItemDividingLineBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.view.View line
    ) {
        super(bindingComponent, root, localFieldCount);
        this.line = line;
    }

    /**
     * Uses DataBindingUtil's default component.
     */
    public static ItemDividingLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDividingLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast holds only while item_dividing_line resolves to this binding type;
        // attachToParent true also adds the root to parent.
        return (ItemDividingLineBinding) DataBindingUtil.inflate(inflater, R.layout.item_dividing_line, parent, attachToParent, bindingComponent);
    }

}
