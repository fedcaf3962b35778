/*
 * Binds PlayListData rows to RecommendationItemHolder. Full binds run through the base adapter
 * into convert and the holder's bindData. Binds that carry payloads skip convert and call
 * bindWithPayloads on the row at that position, so a notify with a payload updates part of a row.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.PlayListData;
import offline.music.free.music.trending.iplay.databinding.ItemRecommendationBinding;
import offline.music.free.music.trending.iplay.main.holder.RecommendationItemHolder;

/**
 * Row adapter for PlayListData, built by RecommendationHolder.
 */
public class RecommendationItemAdapter extends BaseQuickAdapter {
    public RecommendationItemAdapter() {
        // The layout id passed here goes unused, because onCreateDefViewHolder is overridden to
        // inflate its own binding.
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new RecommendationItemHolder(ItemRecommendationBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (PlayListData) item);
    }

    protected void bindItem(BaseViewHolder helper, PlayListData item)
    {
        // Holders of any other class are left unbound.
        if (helper instanceof BaseQuickHolder)
            ((BaseQuickHolder)helper).bindData(item);
    }

    public void bindViewHolder(BaseViewHolder helper, int position, List<Object> payloads)
    {
        // The cast assumes rows are PlayListData, and mData is indexed by adapter position.
        if (payloads.isEmpty())
            super.onBindViewHolder(helper, position, payloads);
        else if (helper instanceof BaseQuickHolder)
            ((BaseQuickHolder)helper).bindWithPayloads((PlayListData)mData.get(position),payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindViewHolder((BaseViewHolder)holder, position, payloads);
    }



}
