/*
 * Renders OnlineArtist items in OnlineArtistItemHolder rows built from OnlineCommonItemBinding.
 * Every bind first runs the base adapter's bind and then updates the holder again from mData. An
 * empty payload list gives a full bind through holder.bindData; otherwise holder.bindWithPayloads
 * gets the payloads.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.free.music.trending.iplay.databinding.OnlineCommonItemBinding;
import offline.music.free.music.trending.iplay.data.OnlineArtist;
import offline.music.free.music.trending.iplay.main.holder.OnlineArtistItemHolder;

public class OnlineArtistAdapter extends BaseQuickAdapter<OnlineArtist, OnlineArtistItemHolder> {


    @Override
    protected OnlineArtistItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OnlineArtistItemHolder h, int position, List<Object> payloads) {
        bindWithPayloads(h, position, payloads);
    }


    @Override
    protected void convert(OnlineArtistItemHolder holder, OnlineArtist item) {
        bindData(holder, item);
    }

    public OnlineArtistAdapter(List<OnlineArtist> data) {
        super(data);
    }

    protected OnlineArtistItemHolder createItemHolder(ViewGroup parent, int viewType) {
        return new OnlineArtistItemHolder(OnlineCommonItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    protected void bindData(OnlineArtistItemHolder holder, OnlineArtist item) {
        holder.bindData(item);
    }

    /**
     * Unlike the other payload adapters here, super.onBindViewHolder runs first for every bind,
     * whatever the payloads. The holder is then updated once more from the item at the same
     * position.
     */
    public void bindWithPayloads(OnlineArtistItemHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            holder.bindData(mData.get(position));
        } else {
            holder.bindWithPayloads(mData.get(position), payloads);
        }
    }
}
