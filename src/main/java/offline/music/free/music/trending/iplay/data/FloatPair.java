/*
 * A mutable pair of floats with public fields, both starting at 0.
 */
package offline.music.free.music.trending.iplay.data;

public class FloatPair {

    public float first;
    public float second;
}
