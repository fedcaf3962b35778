/*
 * Holds one private boolean, false at start, with no accessors.
 */
package offline.music.free.music.trending.iplay.wrapper;

public class DefaultFlag {
    private boolean active = false;
}
