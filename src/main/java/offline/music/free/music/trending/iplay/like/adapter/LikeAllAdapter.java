/*
 * Shows Music items as LikeAllHolder rows: each row's view is inflated from ItemLikeAllBinding,
 * and the holder fills it from the item on every bind.
 */
package offline.music.free.music.trending.iplay.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.databinding.ItemLikeAllBinding;
import offline.music.free.music.trending.iplay.like.holder.LikeAllHolder;

public class LikeAllAdapter extends BaseQuickAdapter<Music, LikeAllHolder> {

    public LikeAllAdapter() {
        // Passes no initial list, so the adapter starts empty until data is supplied.
        super(null);
    }

    @Override
    protected LikeAllHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToParent false because the RecyclerView, not the inflater, adds the
        // row to parent.
        return new LikeAllHolder(ItemLikeAllBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(LikeAllHolder viewHolder, Music item) {
        viewHolder.bind(item);
    }
}
