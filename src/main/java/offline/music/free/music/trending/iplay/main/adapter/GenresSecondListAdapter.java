/*
 * Shows GenresFirst items in rows built from ItemOnlineSecondListBinding and held by
 * GenresSecondListHolder, which does all of the binding. The constructor passes null as the
 * initial list, so items are supplied later through the base adapter's data methods.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.free.music.trending.iplay.databinding.ItemOnlineSecondListBinding;
import offline.music.free.music.trending.iplay.data.GenresFirst;
import offline.music.free.music.trending.iplay.main.holder.GenresSecondListHolder;

public class GenresSecondListAdapter extends BaseQuickAdapter<GenresFirst, GenresSecondListHolder> {

    @Override
    protected GenresSecondListHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    @Override
    protected void convert(GenresSecondListHolder holder, GenresFirst item) {
        bindData(holder, item);
    }

    public GenresSecondListAdapter() {
        super(null);
    }

    /**
     * Inflated unattached because the RecyclerView adds the view to its parent.
     */
    protected GenresSecondListHolder createItemHolder(ViewGroup parent, int viewType) {
        return new GenresSecondListHolder(ItemOnlineSecondListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    protected void bindData(GenresSecondListHolder holder, GenresFirst genre) {
        holder.bindData(genre);
    }
}
