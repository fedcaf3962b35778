/*
 * Binds one queue row: sets the track title, registers the remove icon as a child click target,
 * and shows an animated indicator on the selected row. The animation is started only while
 * playback is active, so a paused current row shows a still indicator.
 */
package offline.music.free.music.trending.iplay.play;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.recyclerview.BaseQuickHolder;
import offline.music.free.music.trending.iplay.databinding.PlayingBottomItemBinding;
import offline.music.free.music.trending.iplay.dao.entity.Music;

public class PlayingBottomHolder extends BaseQuickHolder<Music, PlayingBottomItemBinding> {

	public PlayingBottomHolder(PlayingBottomItemBinding binding) {
		super(binding);
	}

	@Override
	public void bind(Music item) {
		super.bind(item);
		binding.tvTitle.setText(item.getShowTitle());
		// Registering the remove icon makes its taps reach the adapter's item child click listener
		// rather than the row click.
		addOnClickListener(binding.ivRemove.getId());
	}

	public void setPlayingIndicator(boolean selected, boolean isPlaying) {
		// The selected state on the title lets the layout style the current row differently from
		// the others.
		binding.tvTitle.setSelected(selected);
		if (selected) {
			AnimationDrawable pulseAnimation = (AnimationDrawable)
					ContextCompat.getDrawable(context, R.drawable.anim_playing);
			binding.ivAnim.setImageDrawable(pulseAnimation);
			if (isPlaying) {
				pulseAnimation.start();
			}
			binding.ivAnim.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the indicator's space, so titles stay aligned
			// across rows.
			binding.ivAnim.setVisibility(View.INVISIBLE);
		}
	}
}
