package offline.music.free.music.trending.iplay.wrapper;

/**
 * Posted by CustomizedPresenterImpl once the picks are saved; lets the first-launch music-taste page close.
 */
public class CustomizedFinishEvent {
}
