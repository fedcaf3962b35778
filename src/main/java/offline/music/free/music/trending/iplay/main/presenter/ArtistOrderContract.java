/*
 * Declares the contract for an artist directory screen. The view shows artists grouped into
 * sections, or an empty state when nothing matches, plus error and loading-finished signals.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import java.util.List;

import offline.music.free.music.trending.iplay.base.ConfirmCallback;
import offline.music.free.music.trending.iplay.base.ValueCallback;
import offline.music.free.music.trending.iplay.data.ArtistSection;

public interface ArtistOrderContract {
    interface Presenter extends ConfirmCallback {

    }

    interface View2 extends ValueCallback<ArtistOrderContract.Presenter> {
        void showArtistList(List<ArtistSection> list);

        void showError();

        void hideLoading();

        void showEmpty();
    }
}
