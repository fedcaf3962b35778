package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_about.
 */
public abstract class AboutBinding extends ViewDataBinding {

    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView versionText;
    public final android.widget.CheckedTextView updateItem;
    public final android.widget.TextView shareItem;
    public final android.widget.TextView followUsItem;
    public final android.widget.TextView privacyItem;
    public final android.widget.TextView userLicenseItem;

    protected AboutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.Toolbar toolbar
        , android.widget.TextView versionText
        , android.widget.CheckedTextView updateItem
        , android.widget.TextView shareItem
        , android.widget.TextView followUsItem
        , android.widget.TextView privacyItem
        , android.widget.TextView userLicenseItem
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

    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (AboutBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_about, parent, attachToParent, bindingComponent);
    }

}
