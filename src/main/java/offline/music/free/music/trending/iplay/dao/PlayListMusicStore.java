/*
 * Contract for the collections of saved online playlists and favorite musics, with a call that
 * reloads the favorites from storage.
 */
package offline.music.free.music.trending.iplay.dao;

import java.util.Collection;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;

public interface PlayListMusicStore {

    boolean containsOnlinePlayList(IOnlinePlayList playList);

    void addOnlinePlayList(IOnlinePlayList playList);

    void removeOnlinePlayList(IOnlinePlayList playList);

    void addOnlinePlayLists(Collection<? extends IOnlinePlayList> playLists);

    boolean containsMusic(Music music);

    void addMusic(Music music);

    void addMusics(Collection<Music> musics);

    void removeMusic(Music music);

    /**
     * In LocalDataStore, this clears the favorites and refills them asynchronously.
     */
    void reloadFavoriteMusics();
}
