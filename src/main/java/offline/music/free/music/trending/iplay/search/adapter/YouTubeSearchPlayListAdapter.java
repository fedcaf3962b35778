/*
 * Binds YouTube playlist search results: a cross-faded cover, the display name, and a favourite
 * button whose selected state shows whether DataStoreManager already holds the playlist. Unlike
 * the SoundCloud playlist adapter, no track count is shown, and the content line is hidden on
 * every bind.
 */
package offline.music.free.music.trending.iplay.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.util.ImageOptions;

public class YouTubeSearchPlayListAdapter extends BaseQuickAdapter<IPlayList, BaseViewHolder> {
    public YouTubeSearchPlayListAdapter(@LayoutRes int layoutResId, @Nullable List<IPlayList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IPlayList item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder holder,IPlayList playList){
        ImageView ivCover = (ImageView) holder.getView(R.id.search_playlist_result_cover);
        GlideHelper.with(ivCover)
                .load(playList.getDisPlayCover())
                .apply(ImageOptions.smallPlaceholder)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(ivCover);
        holder.setText(R.id.search_playlist_result_item_title,playList.getDisPlayName());
        holder.getView(R.id.search_playlist_result_item_content).setVisibility(View.GONE);
        // Only the favourite button is registered for child clicks, so a tap elsewhere on the row
        // goes to the normal item click listener.
        holder.addOnClickListener(R.id.search_playlist_result_item_favorite);
        // The cast requires every item to also implement IOnlinePlayList; otherwise a
        // ClassCastException is thrown during bind.
        holder.getView(R.id.search_playlist_result_item_favorite).setSelected(DataStoreManager.getInstance().containsOnlinePlayList((IOnlinePlayList) playList));
    }
}
