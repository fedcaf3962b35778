/*
 * Implemented by types that can supply a string primary key.
 */
package offline.music.free.music.trending.iplay.data;

public interface PrimaryKeyProvider {

    String getPrimarykey();
}
