/*
 * Mutable holder for one public enabled flag, set at construction.
 */
package offline.music.free.music.trending.iplay.wrapper;

public class ToggleFlag {
    public boolean enabled;

    public ToggleFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
