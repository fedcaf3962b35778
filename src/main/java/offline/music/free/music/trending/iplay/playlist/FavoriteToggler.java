/*
 * Takes an online playlist and toggles its favorite state.
 */
package offline.music.free.music.trending.iplay.playlist;

import offline.music.free.music.trending.iplay.data.IOnlinePlayList;

public interface FavoriteToggler {
    void toggleFavorite(IOnlinePlayList playList);
}
