/*
 * Gives typed access to the single RecyclerView of fragment_me and inflates that layout as this
 * binding type through DataBindingUtil. The class is abstract and its constructor is protected, so
 * callers obtain instances through inflate.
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
 * Binding for layout fragment_me.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected FragmentMeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static FragmentMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast assumes the binding built for R.layout.fragment_me is of this type and throws
        // ClassCastException otherwise. When attachToParent is true, the inflated root is added to
        // parent.
        return (FragmentMeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_me, parent, attachToParent, bindingComponent);
    }

}
