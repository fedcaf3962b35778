/*
 * Binds one song row of a daily list. The holder receives the whole song list and picks its own
 * entry by adapter position. It then fills in the cover, title, artist, download and like states,
 * and marks the row activated when it is the song now playing.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.databinding.DailyItemBinding;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.ImageOptions;

public class DailyItemHolder extends BaseQuickHolder<List<Music>, DailyItemBinding> {

    public DailyItemHolder(DailyItemBinding binding) {
        super(binding);
    }

    @Override
    public void bind(List<Music> item, List<Object> payloads) {
        super.bind(item, payloads);
    }

    @Override
    public void bind(List<Music> item) {
        super.bind(item);
        // The item is the full list, so the holder's adapter position must be a valid index into
        // it when bind runs.
        Music music = item.get(getAdapterPosition());
        GlideHelper.with(binding.getRoot().getContext())
                .load(music.getCoverPath())
                .apply(ImageOptions.smallPlaceholder)
                .into(binding.ivCover);

        // The download icon shows only when downloads are enabled; its selected state reflects
        // whether this song is downloaded.
        binding.ivDownload.setVisibility(AppPrefs.isDownloadEnabled() ? View.VISIBLE : View.GONE);
        binding.ivDownload.setSelected(music.isDownloaded());
        binding.tvTitle.setText(music.getShowTitle());
        // The like icon is selected when DataStoreManager already contains this song.
        binding.ivLike.setSelected(DataStoreManager.getInstance().containsMusic(music));
        binding.tvArtist.setText(music.getArtistName());

        addOnClickListener(binding.ivDownload.getId());
        addOnClickListener(binding.ivMore.getId());
        addOnClickListener(binding.ivLike.getId());

        // Both the playing list id and the current primary key stored in AppPrefs must match, so
        // the same song listed under another play list stays inactive.
        boolean activated = TextUtils.equals(music.getPlayingListId(), AppPrefs.getPlayingListId())
                && TextUtils.equals(AppPrefs.getCurrentPrimaryKey(), music.getPrimarykey());
        itemView.setActivated(activated);
    }
}
