/*
 * Wraps a PlayInfoBinding for the track info area: rootView exposes the bound layout, bind writes
 * a track's artist name and display title into its two text views, and clear or a null track
 * blanks both.
 */
package offline.music.free.music.trending.iplay.play;

import android.view.View;

import offline.music.free.music.trending.iplay.databinding.PlayInfoBinding;
import offline.music.free.music.trending.iplay.dao.entity.Music;

public class MusicInfoHolder {
  private PlayInfoBinding binding;

  public View rootView;

  public MusicInfoHolder(PlayInfoBinding binding) {
    this.binding = binding;

    rootView = this.binding.getRoot();
  }

  public void bind(Music music) {
    if (music == null) {
      binding.artistView.setText("");
      binding.titleView.setText("");
    } else {
      binding.artistView.setText(music.getArtistName());
      binding.titleView.setText(music.getShowTitle());
    }
  }

  public void clear() {
    binding.artistView.setText("");
    binding.titleView.setText("");
  }
}
