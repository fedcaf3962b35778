package offline.music.free.music.trending.iplay.wrapper;

/**
 * Posted when the main tabs show during the first run.
 */
public class MainShownEvent {
}
