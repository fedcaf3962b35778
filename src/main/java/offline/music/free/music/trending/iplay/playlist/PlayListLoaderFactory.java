/*
 * Chooses the loader class for a playlist. A null playlist means the device's local music, and
 * user-made local playlists read from the database. Online playlists are dispatched on their
 * online type, and any other type goes to either the custom video loader or the generic online
 * loader, depending on the online address.
 */
package offline.music.free.music.trending.iplay.playlist;

import android.text.TextUtils;

import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.data.IPlayList;

public class PlayListLoaderFactory {

    public static PlayListLoader createLoader(IPlayList playList) {
        if (playList == null) {
            // Null maps to the device-music loader with the fixed local id.
            return new LocalPlayListLoader("LOCAL_PLAY_LIST_ID");
        } else if (playList.isLocalPlayList()) {
            // Local playlists are assumed to be the PlayList entity; another IPlayList type would
            // fail this cast.
            return new UserPlayListLoader((PlayList) playList);
        }
        // Everything else is treated as online; a non-local playlist that is not an
        // IOnlinePlayList throws ClassCastException here.
        IOnlinePlayList onlinePlayList = (IOnlinePlayList) playList;
        switch (onlinePlayList.getOnlinePlayListType()) {
            case SOUND_CLOUD:
                return new SoundCloudPlayListLoader(onlinePlayList);
            case YOUTUBE:
            // Both YouTube types share one loader.
            case YOUTUBE_IMPORT:
                return new YouTubePlayListLoader(onlinePlayList);
            case LOCAL_BANNER:
                return new PlayListMusicLoader(onlinePlayList);
            case GENRES:
                return new GenresPlayListLoader(onlinePlayList);
            case ARTIST_SONGS:
                return new ArtistSongsLoader(onlinePlayList);
            default:
                // Remaining types are told apart only by the address: the LOCAL_CUSTOM_SERVICE_ID
                // address selects the custom video loader, and any other address is fetched as a
                // generic online song list.
                if (TextUtils.equals(onlinePlayList.getOnlineAddress(), IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID)) {
                    return new CustomVideoLoader(onlinePlayList);
                } else {
                    return new OnlinePlayListLoader(onlinePlayList);
                }
        }
    }
}
