/*
 * Binds Music tracks into rows from a layout id: a Glide cover, artist and title text, a like
 * icon, a favorite icon, and an activated state for the track now playing. The like and favorite
 * states are read from AppPrefs and DataStoreManager at bind time, so a row changes only when it
 * is rebound. Clicks on the like, favorite and menu icons are registered as child clicks for the
 * base adapter's listener.
 */
package offline.music.free.music.trending.iplay.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.CoverUrls;
import offline.music.free.music.trending.iplay.util.ImageOptions;

public class LocalMusicAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {
    /**
     * When true, bindData hides the favorite icon on every row it binds.
     */
    private boolean hideFavorite = false;
    /**
     * When true, a row is activated whenever its primary key matches the current one, whatever its
     * playing list id.
     */
    private boolean ignorePlayingList;

    @Override
    protected void convert(BaseViewHolder holder, Music item) {
        bindData(holder, item);
    }


    public LocalMusicAdapter(int layoutResId) {
        super(layoutResId);
    }


    protected void bindData(BaseViewHolder holder, Music music) {

        ImageView compatImageView = (ImageView) holder.getView(R.id.iv_cover);
        GlideHelper.with(compatImageView).load(CoverUrls.getCoverUrl(music)).apply(ImageOptions.smallPlaceholder)
                .into(compatImageView);

        View likeView = holder.getView(R.id.iv_like);
        boolean isLoggedIn = AppPrefs.isLikeEnabled();
        // The like icon shows only when likes are enabled, on non-local tracks. Its selected state
        // mirrors isDownloaded.
        if (isLoggedIn) {
            if (music.getMusicType() == MusicType.LOCAL_MP3 || music.getMusicType() == MusicType.LOCAL_MP4) {
                likeView.setVisibility(View.GONE);
            } else {
                boolean downloaded = music.isDownloaded();
                likeView.setVisibility(View.VISIBLE);
                likeView.setSelected(downloaded);
            }
        } else {
            likeView.setVisibility(View.GONE);
        }

        View favoriteView = holder.getView(R.id.iv_favorite);
        // Selected means DataStoreManager already holds this track.
        boolean containsMusic = DataStoreManager.getInstance().containsMusic(music);
        favoriteView.setSelected(containsMusic);
        if (hideFavorite) {
            favoriteView.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_author, music.getArtist()).setText(R.id.tv_name, music.getShowTitle())
                .addOnClickListener(R.id.iv_like).addOnClickListener(R.id.iv_favorite).addOnClickListener(R.id.iv_menu);

        // Example: a row with playing list "A" and key "k1", with prefs list "A" and current key
        // "k1", is activated. If the prefs list is "B", the row is activated only when
        // ignorePlayingList is set.
        boolean isActivity = false;
        if (ignorePlayingList || TextUtils.equals(music.getPlayingListId(), AppPrefs.getPlayingListId())) {
            isActivity = TextUtils.equals(AppPrefs.getCurrentPrimaryKey(), music.getPrimarykey());
        }
        holder.itemView.setActivated(isActivity);
    }

    public void setIgnorePlayingList(boolean ignorePlayingList) {
        this.ignorePlayingList = ignorePlayingList;
    }

    public void setHideFavorite(boolean hideFavorite) {
        this.hideFavorite = hideFavorite;
    }
}
