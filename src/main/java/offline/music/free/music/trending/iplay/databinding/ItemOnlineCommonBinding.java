/*
 * Base binding for the item_online_common layout, exposing a title row, title and see-more text
 * views and a RecyclerView as final fields. The fields are set once through the protected
 * constructor by a subclass. The static inflate methods pass the layout to DataBindingUtil and
 * cast the result to this type, so callers reach the views without looking up ids.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout item_online_common.
 */
public abstract class ItemOnlineCommonBinding extends ViewDataBinding {

    /**
     * A LinearLayout, separate from the tvTitle text view.
     */
    public final LinearLayout titleLayout;
    public final TextView tvTitle;
    public final TextView tvSeeMore;
    /**
     * The list view; this binding only holds the reference.
     */
    public final RecyclerView recyclerView;

    protected ItemOnlineCommonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout titleLayout
        , TextView tvTitle
        , TextView tvSeeMore
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleLayout = titleLayout;
        this.tvTitle = tvTitle;
        this.tvSeeMore = tvSeeMore;
        this.recyclerView = recyclerView;
    }

    /**
     * Uses DataBindingUtil's default component for callers that pass none.
     */
    public static ItemOnlineCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOnlineCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast holds only while item_online_common resolves to this binding type;
        // attachToParent true also adds the root to parent.
        return (ItemOnlineCommonBinding) DataBindingUtil.inflate(inflater, R.layout.item_online_common, parent, attachToParent, bindingComponent);
    }

}
