/*
 * Holds the recycler list and the action text view of the stream-quality dialog layout as final
 * fields. The static inflate methods pass that layout resource to DataBindingUtil and cast the
 * result to this type. A subclass constructor supplies both views once, and they stay fixed for
 * the binding's life.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout stream_quality_dialog.
 */
public abstract class StreamQualityDialogBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    /**
     * Filled from the view whose id is action, not one named after this field; null if that id is
     * missing.
     */
    public final TextView actionButton;

    protected StreamQualityDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , TextView actionButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }

    public static StreamQualityDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates with DataBindingUtil's default component, which may be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static StreamQualityDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the binding created for stream_quality_dialog is
        // of another type.
        return (StreamQualityDialogBinding) DataBindingUtil.inflate(inflater, R.layout.stream_quality_dialog, parent, attachToParent, bindingComponent);
    }

}
