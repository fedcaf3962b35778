/*
 * Wraps a data-binding layout in the list library's BaseViewHolder and keeps the binding and its
 * context for subclasses. bindData and bindWithPayloads route to the two bind overloads, which
 * both store the row value in item and data. Subclasses call super so these fields are set before
 * the subclass's own code uses them.
 */
package offline.music.free.music.trending.iplay.base.recyclerview;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A row holder over a data-binding layout. Adapters call bindData / bindWithPayloads (or bind
 * directly); subclasses override bind(item) for a full bind and bind(item, payloads) for a partial
 * one, calling super first so item and data hold the row's value.
 */
public class BaseQuickHolder<T, B extends ViewDataBinding> extends BaseViewHolder {

    protected B binding;
    protected Context context;
    /** The bound row value; data is the same value under the other name holders use. */
    protected T item;
    protected T data;

    public BaseQuickHolder(B binding) {
        // BaseViewHolder works on the root view, and the binding is kept to reach the typed views.
        super(binding.getRoot());
        this.binding = binding;
        this.context = binding.getRoot().getContext();
    }

    public void bindData(T data) {
        bind(data);
    }

    public void bindWithPayloads(T data, List<Object> payloads) {
        bind(data, payloads);
    }

    public void bind(T item) {
        this.item = item;
        this.data = item;
    }

    public void bind(T item, List<Object> payloads) {
        this.item = item;
        this.data = item;
    }
}
