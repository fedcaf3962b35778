/*
 * Holds references to the background ImageView, Toolbar and RecyclerView of the theme layout and
 * inflates that layout through DataBindingUtil. The subclass finds the views and passes them to
 * the constructor, which stores each one in the public final field of the same position.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_theme.
 */
public abstract class FragmentThemeBinding extends ViewDataBinding {

    public final ImageView ivBackground;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    /**
     * The three view arguments have distinct types, matching slots 1 to 3 of the subclass's
     * binding array; localFieldCount goes to the base class.
     */
    protected FragmentThemeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivBackground
        , Toolbar toolbar
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBackground = ivBackground;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    /**
     * Delegates to the four-argument form with DataBindingUtil's default component.
     */
    public static FragmentThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the binding for R.layout.fragment_theme has
        // another type.
        return (FragmentThemeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_theme, parent, attachToParent, bindingComponent);
    }

}
