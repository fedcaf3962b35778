package offline.music.free.music.trending.iplay.soundcloud;

import g.c.f_2;
import g.c.s;
import g.c.t;

import offline.music.free.music.trending.iplay.data.PlayListPage;
import offline.music.free.music.trending.iplay.data.SoundCloudPlayList;
import offline.music.free.music.trending.iplay.data.TrackPage;

public interface SoundCloudService {

    /**
     * client_id is fixed in the path. limit and offset page the results, so limit 20 with offset
     * 40 asks for the third page.
     */
    @f_2(a = "/search/tracks?client_id=YOUR_CLIENT_ID")
    h.f_2<TrackPage> searchTracks(@t(a = "linked_partitioning") int linked_partitioning, @t(a = "q") String query, @t(a = "limit") int limit, @t(a = "offset") int offset);

    /**
     * playlistId is put into the path as given.
     */
    @f_2(a = "/playlists/{playlistId}/tracks?client_id=YOUR_CLIENT_ID")
    h.f_2<TrackPage> getPlaylistTracks(@s(a = "playlistId") String playlistId, @t(a = "linked_partitioning") int linked_partitioning, @t(a = "limit") int limit, @t(a = "offset") int offset);

    @f_2(a = "/search/playlists?client_id=YOUR_CLIENT_ID")
    h.f_2<PlayListPage> searchPlaylists(@t(a = "linked_partitioning") int linked_partitioning, @t(a = "q") String query, @t(a = "limit") int limit, @t(a = "offset") int offset);

    /**
     * Returns the playlist itself rather than a track page, but takes the same paging arguments.
     */
    @f_2(a = "/playlists/{playlistId}?client_id=YOUR_CLIENT_ID")
    h.f_2<SoundCloudPlayList> getPlaylist(@s(a = "playlistId") String playlistId, @t(a = "linked_partitioning") int linked_partitioning, @t(a = "limit") int limit, @t(a = "offset") int offset);

}
