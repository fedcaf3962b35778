package offline.music.free.music.trending.iplay.like.holder;

import offline.music.free.music.trending.iplay.databinding.ItemLikeAllBinding;
import offline.music.free.music.trending.iplay.dao.entity.Music;

/**
 * Fills the shared manager row for a Music item. It sets the title and artist text and mirrors the
 * item's selected flag in the checkbox, as LikeAllHolder does.
 */
public class LikeMusicManagerHolder extends LikeManagerHolder<Music> {
    public LikeMusicManagerHolder(ItemLikeAllBinding binding) {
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
