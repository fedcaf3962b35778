/*
 * Abstract binding for the change language screen. It exposes the toolbar and RecyclerView as
 * final fields, filled once by the subclass constructor, and inflates fragment_change_language
 * through DataBindingUtil.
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

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_change_language.
 */
public abstract class ChangeLanguageBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    /**
     * The views are stored as given; the subclass finds them by id before this runs.
     */
    protected ChangeLanguageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public static ChangeLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Same as the four-argument overload, using DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ChangeLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // When attachToParent is false, the root is inflated with parent's layout params but not
        // added to it.
        return (ChangeLanguageBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_change_language, parent, attachToParent, bindingComponent);
    }

}
