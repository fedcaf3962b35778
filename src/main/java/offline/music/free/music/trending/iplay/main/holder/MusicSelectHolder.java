/*
 * Shows one track in a selectable list: its display title, its artist name, and a checkbox. The
 * checkbox state comes from the track's own selected flag rather than from the view, so the check
 * follows the data when rows are recycled.
 */
package offline.music.free.music.trending.iplay.main.holder;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.databinding.ItemLikeAllBinding;

public class MusicSelectHolder extends BaseQuickHolder<Music, ItemLikeAllBinding> {

    public MusicSelectHolder(ItemLikeAllBinding binding) {
        super(binding);
    }

    @Override
    public void bind(Music music) {
        super.bind(music);

        binding.tvTitle.setText(music.getShowTitle());
        binding.tvArtist.setText(music.getArtistName());
        binding.cbSelect.setChecked(music.isSelected());
    }
}
