/*
 * Retrofit description of the track and playlist search and lookup endpoints. Each method returns
 * a cold Observable whose HTTP call runs on subscription. limit and offset page through results,
 * and linked_partitioning is sent as given.
 */
package offline.music.free.music.trending.iplay.soundcloud;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import offline.music.free.music.trending.iplay.data.PlayListPage;
import offline.music.free.music.trending.iplay.data.SoundCloudPlayList;
import offline.music.free.music.trending.iplay.data.TrackPage;

public interface SoundCloudService {

    @GET("/search/tracks?client_id=YOUR_CLIENT_ID")
    rx.Observable<TrackPage> searchTracks(@Query("linked_partitioning") int linked_partitioning, @Query("q") String query, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * playlistId is URL-encoded into the path before the query string is built.
     */
    @GET("/playlists/{playlistId}/tracks?client_id=YOUR_CLIENT_ID")
    rx.Observable<TrackPage> getPlaylistTracks(@Path("playlistId") String playlistId, @Query("linked_partitioning") int linked_partitioning, @Query("limit") int limit, @Query("offset") int offset);

    @GET("/search/playlists?client_id=YOUR_CLIENT_ID")
    rx.Observable<PlayListPage> searchPlaylists(@Query("linked_partitioning") int linked_partitioning, @Query("q") String query, @Query("limit") int limit, @Query("offset") int offset);

    @GET("/playlists/{playlistId}?client_id=YOUR_CLIENT_ID")
    rx.Observable<SoundCloudPlayList> getPlaylist(@Path("playlistId") String playlistId, @Query("linked_partitioning") int linked_partitioning, @Query("limit") int limit, @Query("offset") int offset);

}
