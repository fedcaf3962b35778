/*
 * Shows one artist card: cover image, name, track count, and a play button. A full bind draws all
 * of these. A rebind with any payload only recomputes the play button, whose visibility depends on
 * MusicUtils.useExternalPlayer() and whose selected state shows whether this artist's list is
 * currently playing.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.data.OnlineArtist;
import offline.music.free.music.trending.iplay.databinding.OnlineCommonItemBinding;
import offline.music.free.music.trending.iplay.play.FloatPlayerManager;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.ImageOptions;
import offline.music.free.music.trending.iplay.util.MusicUtils;

public class OnlineArtistItemHolder extends BaseQuickHolder<OnlineArtist, OnlineCommonItemBinding> {

    public OnlineArtistItemHolder(OnlineCommonItemBinding binding) {
        super(binding);
    }

    @Override
    public void bind(OnlineArtist item, List<Object> payloads) {
        super.bind(item, payloads);
        if (payloads.isEmpty()) {
            bind(item);
        } else {
            updatePlayingState();
        }
    }

    @Override
    public void bind(OnlineArtist item) {
        super.bind(item);
        updatePlayingState();

        GlideHelper.with(binding.getRoot().getContext())
                .load(item.getImageUrl())
                .apply(ImageOptions.mediumPlaceholder)
                .into(binding.cover);

        binding.name.setText(item.getName());
        binding.countText.setText(context.getString(R.string.play_list_count, item.getMusicCount()));
    }

    private void updatePlayingState() {
        binding.playButton.setVisibility(MusicUtils.useExternalPlayer() ? View.GONE : View.VISIBLE);

        // The button is selected when the stored playing list id matches this artist's list id and
        // the float player is busy. Otherwise it is cleared.
        boolean inList = TextUtils.equals(AppPrefs.getPlayingListId(), item.getPlayingListId())
                && FloatPlayerManager.getInstance().isBusy();

        binding.playButton.setSelected(inList);
        // The play button is registered for child clicks on every state refresh, whether from a
        // full bind or a payload rebind.
        addOnClickListener(binding.playButton.getId());
    }
}
