/*
 * Renders BaseTask menu entries, each in a MenuViewHolder inflated from MenuItemBinding. The
 * holder binds everything from the task, and the list is passed in at construction.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.free.music.trending.iplay.databinding.MenuItemBinding;
import offline.music.free.music.trending.iplay.data.BaseTask;
import offline.music.free.music.trending.iplay.main.holder.MenuViewHolder;

public class MusicMenuAdapter extends BaseQuickAdapter<BaseTask, MenuViewHolder> {

    @Override
    protected MenuViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    protected void convert(MenuViewHolder holder, BaseTask item) {
        bindData(holder, item);
    }

    public MusicMenuAdapter(List<BaseTask> data) {
        super(data);
    }

    /**
     * Inflated unattached because the RecyclerView attaches the item view itself.
     */
    protected MenuViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(MenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * All view setup for a menu entry is left to the holder.
     */
    protected void bindData(MenuViewHolder holder, BaseTask item) {
        holder.bindData(item);
    }
}
