/*
 * An empty public class with no fields, methods or behavior of its own.
 */
package offline.music.free.music.trending.iplay.search.bean;

public class Placeholder {
}
