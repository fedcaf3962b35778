/*
 * Binds ranked top-song rows from Music entities. Each row gets cover art loaded through Glide
 * with a small placeholder, artist and title text, a row number and three action buttons. The like
 * and favourite buttons reflect download state and stored-library state. The row is marked
 * activated when it is the track currently playing, as tracked in AppPrefs, and taps on like,
 * favourite and menu go to the adapter's child-click listener.
 */
package offline.music.free.music.trending.iplay.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.CoverUrls;
import offline.music.free.music.trending.iplay.util.ImageOptions;

public class SearchTopSongsAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {

    public SearchTopSongsAdapter(@LayoutRes int layoutResId, @Nullable List<Music> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, Music music) {
        ImageView ivCover = (ImageView) holder.getView(R.id.iv_cover);
        GlideHelper.with(ivCover)
                .load(CoverUrls.getCoverUrl(music))
                .apply(ImageOptions.smallPlaceholder)
                .into(ivCover);

        // The like button is hidden for local files.
        View ivLike = holder.getView(R.id.iv_like);
        // With downloads disabled, the like button is hidden on every row whatever the music type,
        // and the local-file check applies only when downloads are enabled.
        if (!AppPrefs.isDownloadEnabled()) {
            ivLike.setVisibility(View.GONE);
        } else {
            if (music.getMusicType() == MusicType.LOCAL_MP3
                    || music.getMusicType() == MusicType.LOCAL_MP4) {
                ivLike.setVisibility(View.GONE);
            } else {
                // For online tracks, the button's selected state mirrors whether the track is
                // already downloaded.
                boolean isSelected = music.isDownloaded();
                ivLike.setVisibility(View.VISIBLE);
                ivLike.setSelected(isSelected);
            }
        }

        // The favourite state is recomputed from DataStoreManager on every bind, so a rebind picks
        // up changes to the store.
        holder.getView(R.id.iv_favorite).setSelected(DataStoreManager.getInstance().containsMusic(music));

        holder.setText(R.id.tv_author, music.getArtist())
                .setText(R.id.tv_name, music.getShowTitle())
                .addOnClickListener(R.id.iv_like)
                .addOnClickListener(R.id.iv_favorite)
                .addOnClickListener(R.id.iv_menu);

        // Both the playing-list id and the primary key must match, so a song with the same key in
        // a different list is not marked. TextUtils.equals counts two nulls as equal, so null
        // values on both sides still match.
        boolean isPlaying = TextUtils.equals(music.getPlayingListId(), AppPrefs.getPlayingListId())
                && TextUtils.equals(AppPrefs.getCurrentPrimaryKey(), music.getPrimarykey());
        holder.itemView.setActivated(isPlaying);
        // The number is the holder's adapter position turned into text, so the row at position 3
        // shows "3".
        holder.setText(R.id.tv_number, "" + holder.getAdapterPosition());
    }
}
