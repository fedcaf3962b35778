/*
 * Binds search recommendation tiles. Each SearchParams row gets a background drawable and one text
 * label, and the label is taken from whichever of three source objects the item's state selects.
 */
package offline.music.free.music.trending.iplay.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.search.model.SearchParams;

public class SearchRecommendAdapter extends BaseQuickAdapter<SearchParams, BaseViewHolder> {
    public SearchRecommendAdapter(@LayoutRes int layoutResId, @Nullable List<SearchParams> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchParams item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder holder,SearchParams item){
        // The value from getIndex is used directly as a drawable resource id, so it must hold a
        // valid resource reference.
        holder.getView(R.id.search_recommend_item_bg).setBackgroundResource(item.getIndex());
        // The states are checked in order: one, then two, then three. If none of them holds, the
        // text is not set and keeps whatever the recycled view last showed.
        if (item.isStateOne()) {
            holder.setText(R.id.search_recommend_item_txt, item.getFirstType().getName());
        } else if (item.isStateTwo()) {
            holder.setText(R.id.search_recommend_item_txt, item.getSecondType().getTitle());
        } else if (item.isStateThree()) {
            holder.setText(R.id.search_recommend_item_txt, item.getGenresFirst().getGenreName());
        }
    }
}
