/*
 * Binds one liked Music into an ItemLikeAllBinding row, filling in its title and artist, and
 * checking the select box when the item's isSelected flag is set.
 */
package offline.music.free.music.trending.iplay.like.holder;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.databinding.ItemLikeAllBinding;
import offline.music.free.music.trending.iplay.dao.entity.Music;

public class LikeAllHolder extends BaseQuickHolder<Music, ItemLikeAllBinding> {
    public LikeAllHolder(ItemLikeAllBinding binding) {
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
