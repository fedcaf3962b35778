package offline.music.free.music.trending.iplay.wrapper;

/**
 * Posted when a home feed song starts playing.
 */
public class OnlineMusicPlayEvent {
}
