/*
 * A mutable pair of ints, set by the constructor and writable afterwards.
 */
package offline.music.free.music.trending.iplay.data;

public class IntPair {

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int first;
    public int second;
}
