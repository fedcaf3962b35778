/*
 * Shows OnlineSecondType rows, each drawn by an OnlineSecondListHolder, and starts with no data.
 * Every bind goes through convert to bindItem, which hands the row to the holder's bindData; there
 * is no separate payload path.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.databinding.ItemOnlineSecondListBinding;
import offline.music.free.music.trending.iplay.main.holder.OnlineSecondListHolder;

public class OnlineSecondListAdapter extends BaseQuickAdapter {
    public OnlineSecondListAdapter() {
        super(null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected OnlineSecondListHolder createHolder(ViewGroup parent, int viewType)
    {
        return new OnlineSecondListHolder(ItemOnlineSecondListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The casts assume all rows are OnlineSecondType and all holders come from createHolder.
        bindItem((OnlineSecondListHolder)helper, (OnlineSecondType)item);
    }

    protected void bindItem(OnlineSecondListHolder helper, OnlineSecondType item)
    {
        helper.bindData(item);
    }

}
