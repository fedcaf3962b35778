/*
 * Reuses PlayListAdapter unchanged except that it reports play-list mode 1.
 */
package offline.music.free.music.trending.iplay.main.adapter;

public class SelectPlayListAdapter extends PlayListAdapter {
    @Override
    protected int getPlayListMode() {
        return 1;
    }
}
