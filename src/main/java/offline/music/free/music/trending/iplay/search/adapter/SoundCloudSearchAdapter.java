/*
 * Binds SoundCloud song search results: a cover, the title and artist, an optional play count, and
 * like, favourite and more buttons whose taps go to the adapter's child-click listener. Each bind
 * sets every visibility it touches, so a recycled row does not keep the previous item's layout.
 */
package offline.music.free.music.trending.iplay.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import offline.music.free.music.trending.iplay.util.TextHelper;

public class SoundCloudSearchAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {
    public SoundCloudSearchAdapter(@LayoutRes int layoutResId, @Nullable List<Music> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder holder,Music music){
        ImageView ivCover = (ImageView) holder.getView(R.id.search_result_item_cover);
        GlideHelper.with(ivCover)
                .load(CoverUrls.getCoverUrl(music))
                .apply(ImageOptions.smallPlaceholder)
                .into(ivCover);

        TextView tvCount = (TextView) holder.getView(R.id.search_result_item_play_count);
        holder.setText(R.id.search_result_item_title, music.getShowTitle())
                .setText(R.id.search_result_item_content, music.getArtistName());
        // A view count of zero hides both the count text and its icon. Any other value shows both
        // and formats the text with TextHelper.formatCount using the adapter's context. Both
        // branches set both views explicitly because rows are recycled.
        if (music.getViewCount() == 0) {
            tvCount.setVisibility(View.GONE);
            holder.getView(R.id.search_result_item_play_count_img).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.search_result_item_play_count_img).setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.VISIBLE);
            holder.setText(R.id.search_result_item_play_count, TextHelper.formatCount(mContext, music.getViewCount()));
        }

        // Visibility follows the download preference, but the selected state is still set from
        // isDownloaded on each bind, even when the button is hidden.
        holder.getView(R.id.search_result_item_like).setVisibility(AppPrefs.isDownloadEnabled() ? View.VISIBLE : View.GONE);
        holder.getView(R.id.search_result_item_like).setSelected(music.isDownloaded());
        // The favourite state shows whether DataStoreManager already holds this track.
        holder.getView(R.id.search_result_item_favorite).setSelected(DataStoreManager.getInstance().containsMusic(music));

        // These three child clicks are registered on each bind so the click listener can tell
        // which button on the row was tapped.
        holder.addOnClickListener(R.id.search_result_item_favorite);
        holder.addOnClickListener(R.id.search_result_item_like);
        holder.addOnClickListener(R.id.search_result_item_more);
    }
}
