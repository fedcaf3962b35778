package offline.music.free.music.trending.iplay.wrapper;

/**
 * Posted when the home feed's rows are in place.
 */
public class OnlineDataLoadedEvent {
}
