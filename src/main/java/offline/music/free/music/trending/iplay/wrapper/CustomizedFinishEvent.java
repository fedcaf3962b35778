package offline.music.free.music.trending.iplay.wrapper;

/**
 * Lets the music-taste page close once its list has loaded.
 */
public class CustomizedFinishEvent {
}
