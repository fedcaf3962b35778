/*
 * Mutable wrapper around one keyword string, assigned through the setter at construction and never
 * checked for null.
 */
package offline.music.free.music.trending.iplay.search.bean;

public class SearchKeyword {
    private String keyword;

    public SearchKeyword(String keyword) {
        setKeyword(keyword);
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
