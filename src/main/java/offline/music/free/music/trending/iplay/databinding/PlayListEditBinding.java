/*
 * Holds typed references to the toolbar, the name edit field and the save text view of the
 * fragment_play_list_edit layout. The static inflate methods inflate that layout through
 * DataBindingUtil and return it as this type. The constructor stores the views it receives and
 * does nothing else.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_play_list_edit.
 */
public abstract class PlayListEditBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    /**
     * Typed as the support AppCompatEditText, so code reading the entered name gets that class
     * directly.
     */
    public final AppCompatEditText nameEdit;
    public final TextView saveButton;

    protected PlayListEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , AppCompatEditText nameEdit
        , TextView saveButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.nameEdit = nameEdit;
        this.saveButton = saveButton;
    }

    /**
     * Falls through to the four-argument overload with the default binding component.
     */
    public static PlayListEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static PlayListEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // Inflation and construction of the concrete binding both happen inside DataBindingUtil.
        // attachToParent is passed through unchanged.
        return (PlayListEditBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_play_list_edit, parent, attachToParent, bindingComponent);
    }

}
