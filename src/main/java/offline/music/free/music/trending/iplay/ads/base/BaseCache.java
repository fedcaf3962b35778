/*
 * Declares no members; it only gives ModuleCache a generic supertype.
 */
package offline.music.free.music.trending.iplay.ads.base;

public abstract class BaseCache<K, T> {
}
