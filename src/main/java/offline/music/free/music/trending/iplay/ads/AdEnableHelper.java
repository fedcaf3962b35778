/*
 * Gates use of a module that is not ready by its duration, and the answer is a constant false
 * whatever is passed.
 */
package offline.music.free.music.trending.iplay.ads;

/**
 * Decides whether a module that is not ready may still be used. No ad network is connected, so a
 * module that is not ready is never let through, whatever its duration.
 */
public class AdEnableHelper {

    public static boolean isEnabled(long duration) {
        return false;
    }
}
