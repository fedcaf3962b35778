/*
 * Binds YouTube song search results: a cover loaded through Glide with a small placeholder, the
 * title and artist, and like, favourite and more buttons whose taps are routed to the adapter's
 * child-click listener. Like visibility follows the download preference in AppPrefs, and the
 * favourite state comes from DataStoreManager.
 */
package offline.music.free.music.trending.iplay.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.CoverUrls;
import offline.music.free.music.trending.iplay.util.ImageOptions;

public class YoutubeSearchAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {
    public YoutubeSearchAdapter(@LayoutRes int layoutResId, @Nullable List<Music> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder holder, final Music music){
        final ImageView ivCover = (ImageView) holder.getView(R.id.search_result_item_cover);
        // If the layout has no cover view, binding stops here, so that row gets no text, no state
        // and no click listeners.
        if(ivCover == null){
            return;
        }
        GlideHelper.with(ivCover)
                .load(CoverUrls.getCoverUrl(music))
                .apply(ImageOptions.smallPlaceholder)
                .into(ivCover);

        // The selected state is set from whether the track is already downloaded, even when the
        // download preference hides the button.
        holder.getView(R.id.search_result_item_like).setVisibility(AppPrefs.isDownloadEnabled() ? View.VISIBLE : View.GONE);
        holder.getView(R.id.search_result_item_like).setSelected(music.isDownloaded());
        holder.getView(R.id.search_result_item_favorite).setSelected(DataStoreManager.getInstance().containsMusic(music));

        // The content line is made visible on each bind before its artist text is set, whatever
        // its visibility in the inflated layout.
        holder.setText(R.id.search_result_item_title, music.getShowTitle())
                .setVisible(R.id.search_result_item_content,true)
                .setText(R.id.search_result_item_content,music.getArtistName());
        holder.addOnClickListener(R.id.search_result_item_favorite);
        holder.addOnClickListener(R.id.search_result_item_like);
        holder.addOnClickListener(R.id.search_result_item_more);
    }
}
