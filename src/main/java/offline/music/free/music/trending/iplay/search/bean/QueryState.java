/*
 * Mutable holder pairing a query string with an enabled flag; the constructor assigns both through
 * the setters, and nothing validates or copies the values.
 */
package offline.music.free.music.trending.iplay.search.bean;

public class QueryState {
    private String query;
    private boolean enabled;

    public QueryState(String query, boolean enabled) {
        setQuery(query);
        setEnabled(enabled);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public String getQuery() {
        return this.query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
