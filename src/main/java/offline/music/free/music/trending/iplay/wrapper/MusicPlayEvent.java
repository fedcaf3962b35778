package offline.music.free.music.trending.iplay.wrapper;

/**
 * Posted when a playlist screen starts playing a song.
 */
public class MusicPlayEvent {
}
