/*
 * Playlist presenter for an online playlist that adds favorite toggling on top of
 * BasePlayListPresenter. It delegates each toggle to a PlayListFavoriteToggler, which is created
 * on first use and kept for the presenter's lifetime.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.playlist.FavoriteToggler;
import offline.music.free.music.trending.iplay.playlist.PlayListFavoriteToggler;

public class OnlinePlayListPresenter extends BasePlayListPresenter<IOnlinePlayList> implements FavoriteToggler {
    private FavoriteToggler playListHelper;

    public OnlinePlayListPresenter(IOnlinePlayList onlinePlayList) {
        super(onlinePlayList);
    }

    @Override
    public void toggleFavorite(IOnlinePlayList playList) {
        getPlayListHelper().toggleFavorite(playList);
    }

    /**
     * Built on the first toggle and reused after that.
     */
    private FavoriteToggler getPlayListHelper() {
        if (playListHelper == null)
            playListHelper = new PlayListFavoriteToggler();

        return playListHelper;
    }
}
