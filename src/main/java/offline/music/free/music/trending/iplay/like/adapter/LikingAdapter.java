/*
 * Shows Music items in rows inflated from ItemLikingMusicBinding, with LikingMusicHolder filling
 * each row. It can also drop a single item from its backing list.
 */
package offline.music.free.music.trending.iplay.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.databinding.ItemLikingMusicBinding;
import offline.music.free.music.trending.iplay.like.holder.LikingMusicHolder;

public class LikingAdapter extends BaseQuickAdapter<Music, LikingMusicHolder> {

    public LikingAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected LikingMusicHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new LikingMusicHolder(ItemLikingMusicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(LikingMusicHolder holder, Music item) {
        holder.bind(item);
    }

    public boolean removeMusic(Music data) {
        // Returns false for a null list or item, or for an item not in the list. Otherwise it
        // removes the first equal element. It does not notify the RecyclerView, so the caller must
        // refresh the rows.
        return mData != null && data != null && mData.contains(data) && mData.remove(data);
    }
}
