package offline.music.free.music.trending.iplay.wrapper;

/**
 * Asks the library page to show its offline tab.
 */
public class ShowOfflineTabEvent {
}
