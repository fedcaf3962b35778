/*
 * Fills a layout-based row for each Music with a cover image, video and downloaded badges, artist,
 * title and formatted file size. It marks the row activated when it is the track now playing.
 */
package offline.music.free.music.trending.iplay.like.adapter;

import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.CoverUrls;
import offline.music.free.music.trending.iplay.util.ImageOptions;

public class LikeMusicAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {
    public LikeMusicAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder vh, Music item) {
        ImageView cover = vh.getView(R.id.iv_cover);
        // Glide shows the small placeholder until the cover from CoverUrls arrives.
        GlideHelper.with(cover)
                .load(CoverUrls.getCoverUrl(item))
                .apply(ImageOptions.smallPlaceholder)
                .into(cover);

        View videoView = vh.getView(R.id.iv_video);
        View downloadView = vh.getView(R.id.iv_download_complete);

        // Both badges are set on every bind because rows are recycled, and GONE rather than
        // INVISIBLE lets a hidden badge take no space.
        videoView.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        downloadView.setVisibility(item.isDownloaded() ? View.VISIBLE : View.GONE);

        vh.setText(R.id.tv_author, item.getArtist())
                .setText(R.id.tv_name, item.getShowTitle())
                .setText(R.id.tv_file_size, Formatter.formatFileSize(mContext, item.getFileSize()))
                .addOnClickListener(R.id.iv_menu);

        // Both the playing list id and the primary key must match the stored values, so the same
        // song shown from another list stays inactive.
        final boolean isPlaying = TextUtils.equals(item.getPlayingListId(), AppPrefs.getPlayingListId())
                && TextUtils.equals(AppPrefs.getCurrentPrimaryKey(), item.getPrimarykey());

        // Set to false as well as true so a recycled row drops an old highlight.
        vh.itemView.setActivated(isPlaying);
    }
}
