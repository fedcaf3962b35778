/*
 * Shows Music items as DailyItemHolder rows, but each holder receives the whole mData list rather
 * than its own item, and the row count is capped at five. It also carries a PlayListLoader set
 * from outside, which this class only stores and returns.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.free.music.trending.iplay.databinding.DailyItemBinding;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.playlist.PlayListLoader;
import offline.music.free.music.trending.iplay.main.holder.DailyItemHolder;

public class OnlineDailyItemAdapter extends BaseQuickAdapter<Music, DailyItemHolder> {

    /**
     * Held for callers through the getter; nothing in this class reads it.
     */
    private PlayListLoader playListLoader;

    @Override
    protected DailyItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(DailyItemHolder h, int position) {
        bindPosition(h, position);
    }

    @Override
    protected void convert(DailyItemHolder holder, Music item) {
        bindData(holder, item);
    }

    public OnlineDailyItemAdapter(List<Music> data) {
        super(data);
    }

    protected DailyItemHolder createItemHolder(ViewGroup parent, int viewType) {
        return new DailyItemHolder(DailyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * The base bind reaches convert, which already hands mData to the holder, and the holder then
     * receives the same list once more.
     */
    public void bindPosition(DailyItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bindData(mData);
    }

    /**
     * The item argument is ignored; the holder always gets the full list.
     */
    protected void bindData(DailyItemHolder holders, Music item) {
        holders.bindData(mData);
    }

    // Shows at most five items.
    @Override
    public int getItemCount() {
        if (mData != null) {
            // Example: 3 items give 3 rows, 8 items give 5, and null data gives 0.
            return mData.size() < 5 ? mData.size() : 5;
        }
        return 0;
    }

    public void setPlayListLoader(PlayListLoader playListLoader) {
        this.playListLoader = playListLoader;
    }

    public PlayListLoader getPlayListLoader() {
        return playListLoader;
    }
}
