/*
 * Mutable pair of a query string and an enabled flag, shaped like QueryState; the constructor
 * routes both values through the setters and accepts null for the query.
 */
package offline.music.free.music.trending.iplay.search.bean;

public class SearchEntry {

    private String query;
    private boolean enabled;

    public SearchEntry(String query, boolean enabled) {
        setQuery(query);
        setEnabled(enabled);
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
