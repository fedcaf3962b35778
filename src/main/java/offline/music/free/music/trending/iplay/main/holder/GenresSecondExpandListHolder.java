/*
 * Binds a genre play-list row with its title, track count, cover and a play button that follows
 * BaseOnlinePlayHolder's playing-state rules.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.view.View;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.data.GenresPlayList;
import offline.music.free.music.trending.iplay.databinding.ItemOnlineSecondExpandListBinding;

public class GenresSecondExpandListHolder extends BaseOnlinePlayHolder<GenresPlayList,
        ItemOnlineSecondExpandListBinding> {

    public GenresSecondExpandListHolder(ItemOnlineSecondExpandListBinding binding) {
        super(binding);
    }

    @Override
    public void bind(GenresPlayList item, List<Object> payloads) {
        super.bind(item, payloads);
        // A payload bind refreshes only the play button. It reads the base class's data field
        // rather than the item passed in.
        if (payloads.isEmpty()) {
            bind(item);
        } else {
            bindPlayingCover(data.getPlayingListId(), binding.ivPlay);
        }
    }

    @Override
    public void bind(GenresPlayList item) {
        super.bind(item);
        binding.ivMore.setVisibility(View.VISIBLE);
        // The play_list_count string is formatted with item.getCount() to produce the count text.
        binding.tvCount.setText(context.getString(R.string.play_list_count, item.getCount()));
        binding.tvTitle.setText(item.getTitle());
        bindPlayingCover(item.getPlayingListId(), binding.ivPlay);
        GlideHelper.with(binding.ivCover)
                .load(item.getDisPlayCover())
                .into(binding.ivCover);
    }
}
