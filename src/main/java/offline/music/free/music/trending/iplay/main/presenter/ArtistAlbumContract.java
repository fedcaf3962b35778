/*
 * Declares the contract between an artist album screen and its presenter. The view receives album
 * lists, an error signal and a loading-finished signal, and extends ValueCallback typed on that
 * presenter.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import java.util.List;

import offline.music.free.music.trending.iplay.base.ConfirmCallback;
import offline.music.free.music.trending.iplay.base.ValueCallback;
import offline.music.free.music.trending.iplay.data.OnlineArtistAlbum;

public interface ArtistAlbumContract {
    interface Presenter extends ConfirmCallback {

    }

    interface View2 extends ValueCallback<ArtistAlbumContract.Presenter> {
        void showAlbums(List<OnlineArtistAlbum> albums);

        void showError();

        void hideLoading();
    }
}
