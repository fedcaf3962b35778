/*
 * Base type for the fragment_local_scan binding. It holds a toolbar, loading and done icons, a
 * percent text, a progress bar, a status text and a cancel text as public final references
 * assigned once in the protected constructor. There are no included layouts, so nothing is
 * registered as a contained binding. The inflate overloads inflate fragment_local_scan through
 * DataBindingUtil and cast the result, and the shorter overload supplies the default binding
 * component.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_local_scan.
 */
public abstract class LocalScanBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final ImageView loadingIcon;
    public final ImageView doneIcon;
    public final TextView percentText;
    public final ProgressBar progressBar;
    public final TextView statusText;
    public final TextView cancelButton;

    /**
     * Parameters must arrive in the order LocalScanBindingImpl pulls them from its bindings array,
     * slots 1 to 7.
     */
    protected LocalScanBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , ImageView loadingIcon
        , ImageView doneIcon
        , TextView percentText
        , ProgressBar progressBar
        , TextView statusText
        , TextView cancelButton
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
        // Both overloads end in the same DataBindingUtil call.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static LocalScanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast fails with ClassCastException if the created binding for fragment_local_scan
        // does not extend this type.
        return (LocalScanBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_local_scan, parent, attachToParent, bindingComponent);
    }

}
