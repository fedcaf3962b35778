/*
 * Abstract binding for the background play screen. It gives direct access to the toolbar and
 * description text as final fields set by the subclass constructor, with inflate overloads that
 * pass through DataBindingUtil.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_background_play.
 */
public abstract class BackgroundPlayBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TextView description;

    /**
     * Arguments arrive in the same order as the fields. The subclass shown passes localFieldCount
     * 0, since nothing is observed.
     */
    protected BackgroundPlayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , TextView description
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.description = description;
    }

    public static BackgroundPlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static BackgroundPlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast holds only while fragment_background_play maps to this binding type.
        return (BackgroundPlayBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_background_play, parent, attachToParent, bindingComponent);
    }

}
