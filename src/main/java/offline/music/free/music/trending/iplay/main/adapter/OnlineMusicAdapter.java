/*
 * Feeds a multi-section online music screen. Each row is a MultiItemEntity whose item type picks a
 * holder, and every holder that extends BaseQuickHolder draws its row from that entity. Full binds
 * go through the base adapter to convert. Binds that carry payloads go straight to the holder's
 * bindWithPayloads, so the refresh methods can redraw a row without a full rebind.
 * refreshPlayingState keeps playingPosition, the row last marked as holding the playing list, so
 * the next call can redraw that row before it looks for the new one.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.common.log.Logger;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.dao.OnlinePlayListType;
import offline.music.free.music.trending.iplay.data.OnlineFirstType;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.data.PlayListData;
import offline.music.free.music.trending.iplay.databinding.ItemDailySongsBinding;
import offline.music.free.music.trending.iplay.databinding.ItemOnlineBannerBinding;
import offline.music.free.music.trending.iplay.databinding.ItemOnlineCommonBinding;
import offline.music.free.music.trending.iplay.databinding.ItemOnlineTitleBinding;
import offline.music.free.music.trending.iplay.main.holder.GenresHolder;
import offline.music.free.music.trending.iplay.main.holder.OnlineArtistHolder;
import offline.music.free.music.trending.iplay.main.holder.OnlineBannerHolder;
import offline.music.free.music.trending.iplay.main.holder.OnlineChatsHolder;
import offline.music.free.music.trending.iplay.main.holder.OnlineCommonHolder;
import offline.music.free.music.trending.iplay.main.holder.OnlineDailyItemViewHolder;
import offline.music.free.music.trending.iplay.main.holder.OnlineTitleHolder;
import offline.music.free.music.trending.iplay.util.AppPrefs;

public class OnlineMusicAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Index in mData of the row last found to hold the playing list, or -1 when there is none.
     * Only refreshPlayingState reads and writes it.
     */
    private int playingPosition = -1;

    public OnlineMusicAdapter(List data) {
        super(data);
    }

    // View types are the hash codes of the section names
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Each check compares viewType with the String hash code of a fixed section name, so a
        // section row's getItemType must return that same hash to get its holder.
        if ("BANNER".hashCode() == viewType) {
            return new OnlineBannerHolder(ItemOnlineBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if ("Daily Songs".hashCode() == viewType) {
            return new OnlineDailyItemViewHolder(ItemDailySongsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if ("Charts".hashCode() == viewType) {
            // Charts reuses the banner layout binding but gets its own holder.
            return new OnlineChatsHolder(ItemOnlineBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if ("Artists".hashCode() == viewType) {
            return new OnlineArtistHolder(ItemOnlineCommonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if ("Genres".hashCode() == viewType) {
            return new GenresHolder(ItemOnlineCommonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if ("ONLINE_TITLE".hashCode() == viewType) {
            return new OnlineTitleHolder(ItemOnlineTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        // Any view type not matched above gets the common layout and holder.
        return new OnlineCommonHolder(ItemOnlineCommonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Assumes every row in the data list is a MultiItemEntity; a row of another class throws
        // ClassCastException here.
        convertItem(helper, (MultiItemEntity)item);
    }

    protected void convertItem(BaseViewHolder helper, MultiItemEntity item)
    {
        // Holders that are not BaseQuickHolder are left unbound.
        if (helper instanceof BaseQuickHolder)
            ((BaseQuickHolder)helper).bindData(item);
    }

    public void bindViewHolder(BaseViewHolder helper, int position, List<Object> payloads)
    {
        // An empty payload list means a full bind through the base adapter, which ends in convert.
        // A non-empty list skips convert and passes the row and payloads to the holder for a
        // partial update. mData is indexed by the adapter position directly.
        if (payloads.isEmpty())
            super.onBindViewHolder(helper, position, payloads);
        else if (helper instanceof BaseQuickHolder)
            ((BaseQuickHolder)helper).bindWithPayloads((MultiItemEntity)mData.get(position),payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // RecyclerView calls this three-argument form for every bind, so routing it here makes the
        // payload split apply to all rows.
        bindViewHolder((BaseViewHolder)holder, position, payloads);
    }

    public void refreshPlayingState()
    {
        // Any exception in the scan is caught and logged, so a refresh does not crash the list.
        // One example is a row that is not a MultiItemEntity.
        try {
            if (mData != null && mData.size() > 0) {
                // Redraws the previously marked row first so it can drop its playing mark before a
                // new row is chosen.
                if (playingPosition != -1){
                    notifyItemChanged(playingPosition,1);
                }
                String playingListId = AppPrefs.getPlayingListId();
                // With no playing list there is nothing to mark, so the stored position is cleared
                // and the scan is skipped.
                if (TextUtils.isEmpty(playingListId)){
                    playingPosition = -1;
                    return;
                }
                for (int position = 0; position < mData.size(); position++) {
                    MultiItemEntity entity = (MultiItemEntity)mData.get(position);
                    if (entity == null || !(entity instanceof OnlineFirstType))
                        continue;
                    OnlineFirstType onlineFirstType = (OnlineFirstType)entity;
                    if (onlineFirstType.getSecondTypes() != null) {
                        // The Daily Songs row is redrawn on every call whatever the id, but it is
                        // never stored as playingPosition.
                        if (TextUtils.equals("Daily Songs", onlineFirstType.getName())){
                            notifyItemChanged(position, 1);
                        }

                        if (TextUtils.equals("Genres", onlineFirstType.getName())){
                            // Genres and Artists rows match by prefix, not by exact id. An id that
                            // begins with the GENRES enum name marks the Genres row and ends the
                            // scan of all rows; the same holds for ARTIST_SONGS and the Artists
                            // row.
                            if (playingListId.startsWith(OnlinePlayListType.GENRES.name())){
                                notifyItemChanged(position,1);
                                playingPosition = position;
                                break;

                            }
                        }

                        if (TextUtils.equals("Artists", onlineFirstType.getName())){
                            if (playingListId.startsWith(OnlinePlayListType.ARTIST_SONGS.name())){
                                notifyItemChanged(position,1);
                                playingPosition = position;
                                break;
                            }
                        }

                        // For other sections, each playlist in each second type is compared with
                        // the exact id. Null second types, null data lists and null entries are
                        // skipped.
                        for (OnlineSecondType type : onlineFirstType.getSecondTypes()) {
                            if (type == null || type.getDataList() == null)
                                continue;

                            for (PlayListData data : type.getDataList()) {
                                if (data != null && TextUtils.equals(data.getPlayingListId(), playingListId)) {
                                    playingPosition = position;
                                    notifyItemChanged(position,1);
                                    // This break leaves only the loop over this second type's data
                                    // list. The outer loops carry on, and a later match can
                                    // overwrite playingPosition.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            Logger.log("TAG",e.toString());
        }
    }

    public void refreshDailySongs()
    {
        if (mData != null && mData.size() > 0){
            for (int position = 0; position < mData.size(); position++) {
                MultiItemEntity entity = (MultiItemEntity)mData.get(position);
                if (entity == null || !(entity instanceof OnlineFirstType))
                    continue;
                OnlineFirstType onlineFirstType = (OnlineFirstType)entity;
                // Every row named Daily Songs is notified with payload 1, without stopping at the
                // first, so duplicated sections all redraw.
                if (TextUtils.equals("Daily Songs", onlineFirstType.getName())){
                    notifyItemChanged(position, 1);
                }
            }
        }
    }

    /**
     * Moves every carousel row (banner and charts) on by one page. Payload 2 keeps this apart from
     * the playing-state payload 1, which must not turn the pages.
     */
    public void advanceCarousels() {
        // The loop condition rechecks mData on each pass. Each row is cast to MultiItemEntity, and
        // its item type is compared with the same hash codes used in onCreateDefViewHolder.
        for (int position = 0; mData != null && position < mData.size(); position++) {
            int type = ((MultiItemEntity) mData.get(position)).getItemType();
            if (type == "BANNER".hashCode() || type == "Charts".hashCode())
                notifyItemChanged(position, 2);
        }
    }


}
