/*
 * Base holder for play-list rows. It keeps the view type the adapter created it with, so
 * subclasses such as ControllerHolder can change their layout by it.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.databinding.ViewDataBinding;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;

public class BasePlayListHolder<D extends MultiItemEntity, V extends ViewDataBinding> extends BaseQuickHolder<D, V> {

    protected int viewType;

    public BasePlayListHolder(V binding, int viewType) {
        super(binding);
        this.viewType = viewType;
    }

}
