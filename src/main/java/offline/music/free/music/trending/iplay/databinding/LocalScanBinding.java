package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_local_scan.
 */
public abstract class LocalScanBinding extends ViewDataBinding {

    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.ImageView loadingIcon;
    public final android.widget.ImageView doneIcon;
    public final android.widget.TextView percentText;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView statusText;
    public final android.widget.TextView cancelButton;

    protected LocalScanBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.Toolbar toolbar
        , android.widget.ImageView loadingIcon
        , android.widget.ImageView doneIcon
        , android.widget.TextView percentText
        , android.widget.ProgressBar progressBar
        , android.widget.TextView statusText
        , android.widget.TextView cancelButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.loadingIcon = loadingIcon;
        this.doneIcon = doneIcon;
        this.percentText = percentText;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.cancelButton = cancelButton;
    }

    public static LocalScanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static LocalScanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (LocalScanBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_local_scan, parent, attachToParent, bindingComponent);
    }

}
