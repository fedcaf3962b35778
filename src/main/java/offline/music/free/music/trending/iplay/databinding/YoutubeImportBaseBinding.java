/*
 * Exposes the one close icon of the layout_youtube_import layout as a final field. The static
 * inflate methods pass that layout resource to DataBindingUtil and cast the result to this type,
 * and a subclass constructor sets the field once.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout layout_youtube_import.
 */
public abstract class YoutubeImportBaseBinding extends ViewDataBinding {

    /**
     * Filled from the view whose id is youtube_import_close; null if the layout has no such id.
     */
    public final ImageView closeButton;

    protected YoutubeImportBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView closeButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
    }

    public static YoutubeImportBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates with the default DataBindingComponent, which may be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static YoutubeImportBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // Throws ClassCastException if the binding built for layout_youtube_import is of another
        // type.
        return (YoutubeImportBaseBinding) DataBindingUtil.inflate(inflater, R.layout.layout_youtube_import, parent, attachToParent, bindingComponent);
    }

}
