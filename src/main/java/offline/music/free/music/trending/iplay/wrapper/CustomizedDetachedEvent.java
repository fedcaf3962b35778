package offline.music.free.music.trending.iplay.wrapper;

/**
 * Posted when the first-use music-taste page goes away; MainActivity then asks for storage access.
 */
public class CustomizedDetachedEvent {
}
