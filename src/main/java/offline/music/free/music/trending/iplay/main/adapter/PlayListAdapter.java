/*
 * Shows the play-list screen as a flat list of MultiItemEntity rows whose item type picks a
 * holder. Several holders also get getPlayListMode, so subclasses can change their behaviour. In
 * mode 0, clicking a controller row expands or collapses its group. The refresh methods find a row
 * by type or id and call notifyItemChanged with a payload, which reaches the holder's
 * bindWithPayloads. refreshPlayingState keeps playingPosition between calls so the old playing row
 * is redrawn before the new one is marked.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.common.log.Logger;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.data.ExpandableItem;
import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.databinding.ItemControllerBinding;
import offline.music.free.music.trending.iplay.databinding.ItemDividingLineBinding;
import offline.music.free.music.trending.iplay.databinding.ItemLocalPlayListBinding;
import offline.music.free.music.trending.iplay.databinding.ItemPlayListAddNewBinding;
import offline.music.free.music.trending.iplay.databinding.ItemPlayListBinding;
import offline.music.free.music.trending.iplay.databinding.ItemYoutubeImportBinding;
import offline.music.free.music.trending.iplay.main.holder.ControllerHolder;
import offline.music.free.music.trending.iplay.main.holder.DividingLineHolder;
import offline.music.free.music.trending.iplay.main.holder.LocalPlayListHolder;
import offline.music.free.music.trending.iplay.main.holder.OnlinePlayListHolder;
import offline.music.free.music.trending.iplay.main.holder.PlayListAddNewHolder;
import offline.music.free.music.trending.iplay.main.holder.PlayListHolder;
import offline.music.free.music.trending.iplay.main.holder.SystemPlayListHolder;
import offline.music.free.music.trending.iplay.main.holder.YoutubeImportHolder;
import offline.music.free.music.trending.iplay.util.AppPrefs;

public class PlayListAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Index in mData of the row last marked as playing, or -1.
     */
    private int playingPosition = -1;
    public PlayListAdapter() {
        super(null);
    }

    /**
     * The mode passed to holders is 0 here. Subclasses override it; PlayListSelectAdapter returns
     * 2.
     */
    protected int getPlayListMode()
    {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    protected BaseQuickHolder createHolder(ViewGroup parent, int viewType)
    {
        // Only the controller, add-new, local, system and default holders receive the mode; the
        // dividing line, online and import holders do not.
        switch (viewType)
        {
            case -2:
                return new ControllerHolder(ItemControllerBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false),getPlayListMode());
            case -1:
                return new PlayListAddNewHolder(ItemPlayListAddNewBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false),getPlayListMode());
            case -5:
                return new DividingLineHolder(ItemDividingLineBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
            case -4:
                return new LocalPlayListHolder(ItemLocalPlayListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false),getPlayListMode());
            case 0:
                return new SystemPlayListHolder(ItemLocalPlayListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false),getPlayListMode());
            case 2:
                return new OnlinePlayListHolder(ItemPlayListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
            case -3:
                return new YoutubeImportHolder(ItemYoutubeImportBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
            default:
                return new PlayListHolder(ItemPlayListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false),getPlayListMode());
        }

    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The casts assume every holder created here is a BaseQuickHolder and every row a
        // MultiItemEntity.
        bindItem((BaseQuickHolder)helper, (MultiItemEntity)item);
    }

    protected void bindItem(BaseQuickHolder helper, MultiItemEntity item)
    {
        helper.bindData(item);

        // The controller row toggles its group only in the normal mode
        if (helper.getItemViewType() == -2 && getPlayListMode() == 0)
        {
            // The cast assumes controller rows are ExpandableItem. The listener is set on every
            // bind and replaces the one left by the holder's previous row.
            ExpandableItem itemCreate = (ExpandableItem) item;
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because rows move when groups expand or
                    // collapse. No position (-1) or an index past the end is ignored.
                    int pos = helper.getAdapterPosition();
                    if (pos < 0 || pos >= mData.size()){
                        return;
                    }

                    // The item's own expanded flag decides the direction, so each click toggles
                    // the group.
                    if (itemCreate.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }

                }
            });
        }

    }

    public void bindViewHolder(BaseQuickHolder helper, int position, List<Object> payloads)
    {
        // The base bind runs on every call. The holder then gets a full bindData for an empty
        // payload list, or only the payload update otherwise, with mData indexed by adapter
        // position.
        super.onBindViewHolder(helper, position, payloads);
        if (payloads.isEmpty())
            helper.bindData((MultiItemEntity)mData.get(position));
        else
            helper.bindWithPayloads((MultiItemEntity)mData.get(position),payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindViewHolder((BaseQuickHolder)holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // Counts only data rows, so adapter positions and mData indexes line up for the loops
        // below. A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    public void resetRecentPlayTables()
    {
        if (mData != null && mData.size() > 0){
            for (int position = 0; position < mData.size(); position++) {
                MultiItemEntity entity = (MultiItemEntity)mData.get(position);
                if (entity instanceof PlayList){
                    PlayList playList = (PlayList)entity;
                    LocalPlayListType playListType = playList.getLocalPlayListType();
                    // Only the first PlayList whose local type is RECENT_PLAY has its play tables
                    // reset and is redrawn with payload 0. Rows of other classes are skipped.
                    if (playListType != null && playListType == LocalPlayListType.RECENT_PLAY) {
                        playList.resetPlayMusicTables();
                        notifyItemChanged(position,0);
                        break;
                    }
                }
            }
        }
    }

    public void refreshPlayingState()
    {
        try {
            if (mData != null && mData.size() > 0) {
                if (playingPosition != -1){
                    // The old playing row is redrawn with payload 0, which this adapter uses for
                    // playing-state updates.
                    notifyItemChanged(playingPosition,0);
                }
                String playingListId = AppPrefs.getPlayingListId();


                for (int position = 0; position < getItemCount(); position++) {
                    MultiItemEntity entity = (MultiItemEntity)mData.get(position);

                    // The local play-list row is matched by its item type -4 against the fixed id
                    // LOCAL_PLAY_LIST_ID, not by an id of its own.
                    if (entity.getItemType() == -4 && TextUtils.equals(playingListId, "LOCAL_PLAY_LIST_ID")) {
                        playingPosition = position;
                        notifyItemChanged(position, 0);
                        break;
                    }

                    // Rows that are not IPlayList keep a null id. The first row whose id equals
                    // the stored one is marked and ends the scan.
                    String id = null;
                    if (entity instanceof IPlayList){
                        id = ((IPlayList)entity).getPlayingListId();
                    }
                    if (TextUtils.equals(playingListId, id)) {
                        playingPosition = position;
                        notifyItemChanged(position, 0);
                        break;
                    }
                }
            }
        }catch (Exception e){
            Logger.log("TAG",e.toString());
        }
    }

    public void updatePlayList(PlayList playList)
    {
        // A null argument is ignored.
        if (playList == null)
            return;
        try {
            if (mData != null && mData.size() > 0) {
                for (int position = 0; position < getItemCount(); position++) {
                    MultiItemEntity entity = (MultiItemEntity)mData.get(position);
                    // Matches by play-list id, not by object, and changes the adapter's own
                    // instance in place. The cover path is copied, resetMusics and
                    // resetPlayMusicTables are called on it, and the row is redrawn with payload
                    // 1. Only the first match is updated.
                    if (entity instanceof PlayList && ((PlayList)entity).getPlayListId().equals(playList.getPlayListId())){
                        PlayList playListInAdapter = (PlayList)entity;
                        playListInAdapter.setCoverPath(playList.getCoverPath());
                        playListInAdapter.resetMusics();
                        playListInAdapter.resetPlayMusicTables();
                        notifyItemChanged(position,1);
                        break;
                    }
                }
            }
        }catch (Exception e){
            Logger.log("TAG",e.toString());
        }

    }

    public void refreshLocalPlayList()
    {
        if (mData != null && mData.size() > 0){
            for (int position = 0; position < getItemCount(); position++) {
                MultiItemEntity itemEntity = (MultiItemEntity)mData.get(position);
                // Redraws only the first local play-list row with payload 1.
                if (itemEntity.getItemType() == -4){
                    notifyItemChanged(position,1);
                    break;
                }
            }
        }
    }


}
