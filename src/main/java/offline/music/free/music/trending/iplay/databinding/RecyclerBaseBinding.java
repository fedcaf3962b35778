/*
 * Exposes the single recycler view of the common_recycler layout as a fixed field. The static
 * inflate methods pass that layout resource to DataBindingUtil and cast the result to this type,
 * and a subclass constructor fills the field once.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout common_recycler.
 */
public abstract class RecyclerBaseBinding extends ViewDataBinding {

    /**
     * Final and set once; it is null if the subclass found no view with the matching id.
     */
    public final RecyclerView recycler;

    protected RecyclerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recycler
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
    }

    public static RecyclerBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component, which is null unless one was registered.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // Throws ClassCastException if the binding made for common_recycler is not a
        // RecyclerBaseBinding; attachToParent decides whether the root joins parent.
        return (RecyclerBaseBinding) DataBindingUtil.inflate(inflater, R.layout.common_recycler, parent, attachToParent, bindingComponent);
    }

}
