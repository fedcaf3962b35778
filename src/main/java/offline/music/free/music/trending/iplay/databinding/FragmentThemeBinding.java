package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_theme.
 */
public abstract class FragmentThemeBinding extends ViewDataBinding {

    public final android.widget.ImageView ivBackground;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.v7.widget.RecyclerView recyclerView;

    protected FragmentThemeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivBackground
        , android.support.v7.widget.Toolbar toolbar
        , android.support.v7.widget.RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBackground = ivBackground;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public static FragmentThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (FragmentThemeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_theme, parent, attachToParent, bindingComponent);
    }

}
