package offline.music.free.music.trending.iplay.wrapper;

/**
 * Posted when a local list's song is tapped to play.
 */
public class PlayListItemClickEvent {
}
