/*
 * Gives typed access to an empty-state view: its LinearLayout container and an icon image. The
 * inflate overloads pass layout layout_empty_state to DataBindingUtil and cast the binding it
 * builds. The constructor only stores the two views.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout layout_empty_state.
 */
public abstract class LayoutEmptyStateBinding extends ViewDataBinding {

    /**
     * The container may be the root view itself rather than a child, depending on the subclass
     * that supplies it.
     */
    public final LinearLayout container;
    public final ImageView icon;

    protected LayoutEmptyStateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , ImageView icon
    ) {
        // localFieldCount is passed straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.icon = icon;
    }

    public static LayoutEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast assumes the class built for this layout id extends this one.
        return (LayoutEmptyStateBinding) DataBindingUtil.inflate(inflater, R.layout.layout_empty_state, parent, attachToParent, bindingComponent);
    }

}
