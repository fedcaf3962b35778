/*
 * Read-only pairing of a list of OnlineFirstType entries with one GenresFirstType. Both are stored
 * as passed, without copying or null checks, so the caller's list object is shared with every
 * reader of getOnlineTypes.
 */
package offline.music.free.music.trending.iplay.wrapper;

import java.util.List;

import offline.music.free.music.trending.iplay.data.GenresFirstType;
import offline.music.free.music.trending.iplay.data.OnlineFirstType;

public class HomeContent {
    private List<OnlineFirstType> onlineTypes;
    private GenresFirstType genresType;

    public HomeContent(List<OnlineFirstType> onlineTypes, GenresFirstType genresType) {
        this.onlineTypes = onlineTypes;
        this.genresType = genresType;
    }

    public List<OnlineFirstType> getOnlineTypes() {
        return onlineTypes;
    }

    public GenresFirstType getGenresType() {
        return genresType;
    }
}
