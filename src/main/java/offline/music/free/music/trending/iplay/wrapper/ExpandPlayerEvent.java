package offline.music.free.music.trending.iplay.wrapper;

/**
 * Asks the player sheet to expand.
 */
public class ExpandPlayerEvent {
}
