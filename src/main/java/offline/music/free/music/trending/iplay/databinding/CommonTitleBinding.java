/*
 * Abstract binding for fragment_common_title. It exposes the Toolbar as a final field set by the
 * subclass constructor, with inflate overloads that go through DataBindingUtil.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_common_title.
 */
public abstract class CommonTitleBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    /**
     * The Toolbar comes from the subclass, which finds it by id in the inflated view tree.
     */
    protected CommonTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    public static CommonTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static CommonTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // attachToParent picks whether the inflated root is added to parent. The cast holds while
        // this layout maps to this type.
        return (CommonTitleBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_common_title, parent, attachToParent, bindingComponent);
    }

}
