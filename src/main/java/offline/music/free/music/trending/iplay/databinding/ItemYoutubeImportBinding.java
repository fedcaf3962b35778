/*
 * Gives typed access to an import banner's two controls, an import text and a close image. The
 * inflate overloads pass layout item_youtube_import to DataBindingUtil and cast the binding it
 * builds. The constructor stores the two views as given.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout item_youtube_import.
 */
public abstract class ItemYoutubeImportBinding extends ViewDataBinding {

    /**
     * The import control is a TextView while the close control is an ImageView, so a subclass must
     * pass them in that order.
     */
    public final TextView importButton;
    public final ImageView closeButton;

    protected ItemYoutubeImportBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView importButton
        , ImageView closeButton
    ) {
        // Forwards localFieldCount untouched to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.importButton = importButton;
        this.closeButton = closeButton;
    }

    public static ItemYoutubeImportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Relies on the default component set on DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemYoutubeImportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast depends on the class DataBindingUtil builds for this layout id extending this
        // one.
        return (ItemYoutubeImportBinding) DataBindingUtil.inflate(inflater, R.layout.item_youtube_import, parent, attachToParent, bindingComponent);
    }

}
