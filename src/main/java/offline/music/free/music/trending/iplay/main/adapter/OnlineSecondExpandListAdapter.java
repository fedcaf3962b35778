/*
 * Lists PlayListData rows with one holder type and marks the row whose playing-list id equals the
 * one stored in AppPrefs. Full binds go through the base adapter's convert into bindItem. Binds
 * with payloads go straight to the holder's bindWithPayloads, and refreshPlayingState uses payload
 * 1 to redraw only the affected rows.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.common.log.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import offline.music.free.music.trending.iplay.data.PlayListData;
import offline.music.free.music.trending.iplay.databinding.ItemOnlineSecondExpandListBinding;
import offline.music.free.music.trending.iplay.main.holder.OnlineSecondExpandListHolder;
import offline.music.free.music.trending.iplay.util.AppPrefs;

public class OnlineSecondExpandListAdapter extends BaseQuickAdapter {
    /**
     * Index in mData of the row last marked as playing, or -1. refreshPlayingState redraws this
     * row first so its old mark is cleared.
     */
    private int playingPosition = -1;
    public OnlineSecondExpandListAdapter(List data) {
        super(data);
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * There is a single view type: viewType is ignored and every row gets an
     * OnlineSecondExpandListHolder.
     */
    protected OnlineSecondExpandListHolder createHolder(ViewGroup parent, int viewType)
    {
        return new OnlineSecondExpandListHolder(ItemOnlineSecondExpandListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem((OnlineSecondExpandListHolder)helper, (PlayListData)item);
    }

    protected void bindItem(OnlineSecondExpandListHolder helper, PlayListData item)
    {
        helper.bindData(item);
    }

    public void bindViewHolder(OnlineSecondExpandListHolder helper, int position, List<Object> payloads)
    {
        // The casts assume every holder is an OnlineSecondExpandListHolder and every row a
        // PlayListData; positions index mData directly.
        if (payloads.isEmpty())
            super.onBindViewHolder(helper, position, payloads);
        else
            helper.bindWithPayloads((PlayListData)mData.get(position),payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindViewHolder((OnlineSecondExpandListHolder)holder, position, payloads);
    }

    public void refreshPlayingState()
    {
        try {
            if (mData != null && mData.size() > 0) {
                if (playingPosition != -1){
                    notifyItemChanged(playingPosition,1);
                }
                String playingListId = AppPrefs.getPlayingListId();
                // No playing list means nothing to mark, so the position is reset and the scan is
                // skipped.
                if (TextUtils.isEmpty(playingListId)){
                    playingPosition = -1;
                    return;
                }
                for (int position = 0; position < mData.size(); position++) {
                    PlayListData data = (PlayListData)mData.get(position);
                    // Matches the id exactly, and the first matching row wins and ends the scan.
                    // For example, if rows 1 and 4 share the id, row 1 is marked.
                    if (data != null && TextUtils.equals(data.getPlayingListId(), playingListId)){
                        playingPosition = position;
                        notifyItemChanged(position,1);
                        break;
                    }
                }
            }

        }catch (Exception e){
            Logger.log("TAG",e.toString());
        }
    }


}
