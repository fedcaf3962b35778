/*
 * Binds search-history rows. Each row is a plain keyword string shown as text, with a close button
 * whose taps go to the adapter's item-child click listener.
 */
package offline.music.free.music.trending.iplay.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

public class SearchRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchRecordAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper,item);
    }

    protected  void bindItem(BaseViewHolder holder,String keyword){
        holder.setText(R.id.search_record_item_txt, keyword);
        // The close view is registered as a child click, so the listener can tell a tap on close
        // apart from a tap on the row itself.
        holder.addOnClickListener(R.id.search_record_item_close);
    }
}
