package offline.music.free.music.trending.iplay.event;

/**
 * Posted when a searched song starts playing.
 */
public class PlayMusicEvent {
}
