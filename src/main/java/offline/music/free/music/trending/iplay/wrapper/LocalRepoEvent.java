/*
 * Empty class whose instances carry no data beyond their type.
 */
package offline.music.free.music.trending.iplay.wrapper;

public class LocalRepoEvent {
}
