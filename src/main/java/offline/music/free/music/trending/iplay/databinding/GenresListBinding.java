/*
 * Binds fragment_online_sencond_list: a toolbar, an empty-state image and text, a RecyclerView,
 * and the binding of an included loading layout. The included binding is registered with
 * setContainedBinding as a child of this one. GenresListBindingImpl keeps the two in step when
 * invalidating and executing. The inflate overloads create the binding from the layout, using the
 * default DataBindingComponent when none is given.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_online_sencond_list.
 */
public abstract class GenresListBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final CommonLoadingLayoutBinding loadingLayout;
    public final ImageView emptyImage;
    public final TextView emptyText;
    public final RecyclerView recyclerView;

    protected GenresListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , CommonLoadingLayoutBinding loadingLayout
        , ImageView emptyImage
        , TextView emptyText
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.loadingLayout = loadingLayout;
        // Registers the included binding as a child. The subclass separately forwards
        // invalidateAll, hasPendingBindings and executeBindings to it.
        setContainedBinding(this.loadingLayout);
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    public static GenresListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static GenresListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast holds only if the binding created for this layout extends this type.
        return (GenresListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_online_sencond_list, parent, attachToParent, bindingComponent);
    }

}
