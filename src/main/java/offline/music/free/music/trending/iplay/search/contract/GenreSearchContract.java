package offline.music.free.music.trending.iplay.search.contract;

import java.util.List;

import offline.music.free.music.trending.iplay.base.ConfirmCallback;
import offline.music.free.music.trending.iplay.base.ValueCallback;
import offline.music.free.music.trending.iplay.data.GenresFirstType;
import offline.music.free.music.trending.iplay.data.OnlineFirstType;
import offline.music.free.music.trending.iplay.search.model.SearchParams;

/**
 * Contract for genre-based search, where the presenter turns online types and a genre type into
 * recommendation rows.
 */
public interface GenreSearchContract {
   interface GenreSearchView extends ValueCallback<GenreSearchPresenter>{
    }

    interface GenreSearchPresenter extends ConfirmCallback{
        List<SearchParams> buildItems(List<OnlineFirstType> onlineFirstTypes, GenresFirstType genresFirstType);
    }
}
