/*
 * Declares the contract between an artist's song screen and its presenter. The view shows a list
 * of Music, reports errors, ends loading, and starts playback from a chosen index with a loader
 * that can supply further songs.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import java.util.List;

import offline.music.free.music.trending.iplay.base.ConfirmCallback;
import offline.music.free.music.trending.iplay.base.ValueCallback;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.playlist.PlayListLoader;

public interface ArtistMusicContract {
    interface Presenter extends ConfirmCallback {

    }

    interface View2 extends ValueCallback<ArtistMusicContract.Presenter> {
        void showMusic(List<Music> musics);

        void showError();

        void hideLoading();

        /** Plays musics from index through the bound PlayService, paging on with loader. */
        void playMusic(PlayListLoader loader, List<Music> musics, int index);
    }
}
