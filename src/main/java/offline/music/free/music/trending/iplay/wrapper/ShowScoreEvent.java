package offline.music.free.music.trending.iplay.wrapper;

/**
 * Asks MainActivity to show the rate dialog.
 */
public class ShowScoreEvent {
}
