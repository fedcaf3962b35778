package offline.music.free.music.trending.iplay.search.event;

/**
 * Asks the search screens to run the search for the current query.
 */
public class OpenSearchEvent {
}
