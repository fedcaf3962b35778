/*
 * Mutable boolean holder with a public field, set at construction.
 */
package offline.music.free.music.trending.iplay.wrapper;

public class BooleanFlag {
    public boolean flag;

    public BooleanFlag(boolean flag) {
        this.flag = flag;
    }
}
