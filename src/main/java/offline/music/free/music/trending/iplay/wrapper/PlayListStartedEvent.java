package offline.music.free.music.trending.iplay.wrapper;

/**
 * Posted when the top songs list starts playing.
 */
public class PlayListStartedEvent {
}
