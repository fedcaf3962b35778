package offline.music.free.music.trending.iplay.wrapper;

/**
 * Posted when YouTube playlists were imported; the import banners hide.
 */
public class PlayListChangedEvent {
}
