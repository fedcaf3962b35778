/*
 * Base binding type for the header_theme layout, which exposes no views with ids. Callers inflate
 * it through the static methods, which pass the layout to DataBindingUtil and cast the result to
 * this type.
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
 * Binding for layout header_theme.
 */
public abstract class HeaderThemeBinding extends ViewDataBinding {


    protected HeaderThemeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Uses the default DataBindingComponent held by DataBindingUtil, for callers that have no
     * custom component.
     */
    public static HeaderThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast holds only while header_theme resolves to a binding of this type; with
        // attachToParent true the root is also added to parent.
        return (HeaderThemeBinding) DataBindingUtil.inflate(inflater, R.layout.header_theme, parent, attachToParent, bindingComponent);
    }

}
