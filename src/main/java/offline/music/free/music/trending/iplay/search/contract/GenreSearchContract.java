package offline.music.free.music.trending.iplay.search.contract;

import java.util.List;

import offline.music.free.music.trending.iplay.base.ConfirmCallback;
import offline.music.free.music.trending.iplay.base.ValueCallback;
import offline.music.free.music.trending.iplay.data.GenresFirstType;
import offline.music.free.music.trending.iplay.data.OnlineFirstType;
import offline.music.free.music.trending.iplay.search.model.SearchParams;

/**
 * Contract for genre-based search, where the view turns online types and a genre type into
 * recommendation rows.
 */
public interface GenreSearchContract {
   interface GenreSearchView extends ConfirmCallback{
        List<SearchParams> buildItems(List<OnlineFirstType> onlineFirstTypes, GenresFirstType genresFirstType);
    }

    /**
     * Extends the raw ValueCallback type, so no view type is bound here, unlike the other search
     * contracts.
     */
    interface GenreSearchPresenter extends ValueCallback{
    }
}
