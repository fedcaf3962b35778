/*
 * Binds a PlayMusicTable entry in the track manager with title, artist, selection checkbox and a
 * visible sort button. It tints the row with translucent white while highlighted and clears the
 * tint back to transparent.
 */
package offline.music.free.music.trending.iplay.main.holder;

import android.graphics.Color;
import android.view.View;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.base.recyclerview.Highlightable;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.PlayMusicTable;
import offline.music.free.music.trending.iplay.databinding.ItemLikeAllBinding;

public class PlayMusicManagerHolder extends BaseQuickHolder<PlayMusicTable, ItemLikeAllBinding> implements Highlightable {
    public PlayMusicManagerHolder(ItemLikeAllBinding binding) {
        super(binding);

    }

    @Override
    public void bind(PlayMusicTable item) {
        super.bind(item);

        binding.sortBtn.setVisibility(View.VISIBLE);

        Music music = item.getMusic();

        // If the entry has no linked Music, the title and artist views keep the text from the
        // recycled row. Only the checkbox is always updated.
        if (music != null) {
            binding.tvTitle.setText(music.getShowTitle());
            binding.tvArtist.setText(music.getArtistName());
        }

        binding.cbSelect.setChecked(item.isSelected());
    }

    @Override
    public void highlight() {
        itemView.setBackgroundColor(Color.parseColor("#33ffffff"));
    }

    @Override
    public void clearHighlight() {
        itemView.setBackgroundColor(0);
    }

    public View getActionView() {
        return binding.sortBtn;
    }
}
