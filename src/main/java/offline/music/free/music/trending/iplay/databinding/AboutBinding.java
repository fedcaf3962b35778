/*
 * Abstract data binding for the about screen layout. It holds seven views as public final fields,
 * set once by the subclass constructor, and offers inflate overloads that route to
 * DataBindingUtil; AboutBindingImpl finds the views and passes them in.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_about.
 */
public abstract class AboutBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TextView versionText;
    public final CheckedTextView updateItem;
    public final TextView shareItem;
    public final TextView followUsItem;
    public final TextView privacyItem;
    public final TextView userLicenseItem;

    /**
     * localFieldCount is the number of observed fields, which the subclass passes as 0. The view
     * arguments fill the public fields in the same order.
     */
    protected AboutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , TextView versionText
        , CheckedTextView updateItem
        , TextView shareItem
        , TextView followUsItem
        , TextView privacyItem
        , TextView userLicenseItem
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.versionText = versionText;
        this.updateItem = updateItem;
        this.shareItem = shareItem;
        this.followUsItem = followUsItem;
        this.privacyItem = privacyItem;
        this.userLicenseItem = userLicenseItem;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // attachToParent decides whether the inflated root is added to parent. The cast holds as
        // long as fragment_about's binding class is this type.
        return (AboutBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_about, parent, attachToParent, bindingComponent);
    }

}
