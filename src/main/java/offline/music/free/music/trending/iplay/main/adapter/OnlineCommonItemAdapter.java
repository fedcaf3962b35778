/*
 * Renders OnlineSecondType items in OnlineCommonItemHolder rows inflated from
 * OnlineCommonItemBinding, and leaves all the binding to the holder. A bind with empty payloads
 * goes to the base adapter, which reaches convert and then holder.bindData. A bind with payloads
 * hands the item at that position and the payloads to holder.bindWithPayloads. Holders are cast to
 * BaseQuickHolder, so createItemHolder must keep returning that type.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.databinding.OnlineCommonItemBinding;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.main.holder.OnlineCommonItemHolder;

public class OnlineCommonItemAdapter extends BaseQuickAdapter<OnlineSecondType, BaseViewHolder> {


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder h, int position, List<Object> payloads) {
        bindWithPayloads((BaseQuickHolder) h, position, payloads);
    }


    @Override
    protected void convert(BaseViewHolder holder, OnlineSecondType item) {
        bindData((BaseQuickHolder) holder, item);
    }

    public OnlineCommonItemAdapter(List<OnlineSecondType> data) {
        super(data);
    }

    /**
     * Inflated unattached because the RecyclerView attaches the item view itself.
     */
    protected BaseQuickHolder createItemHolder(ViewGroup parent, int viewType) {
        return new OnlineCommonItemHolder(OnlineCommonItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    protected void bindData(BaseQuickHolder holder, OnlineSecondType item) {
        holder.bindData(item);
    }

    /**
     * Payloads are passed on unchanged; the holder decides what each one redraws.
     */
    public void bindWithPayloads(BaseQuickHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.bindWithPayloads(mData.get(position), payloads);
        }
    }
}
