package offline.music.free.music.trending.iplay.search.contract;

import java.util.List;

import offline.music.free.music.trending.iplay.base.ConfirmCallback;
import offline.music.free.music.trending.iplay.base.ValueCallback;
import offline.music.free.music.trending.iplay.dao.entity.Music;

/**
 * Contract for song search results. The view takes the list, loading, refresh and empty-state
 * calls, and the presenter only gets showResult with a refresh flag and the keyword.
 */
public interface MusicSearchContract {
    interface MusicSearchView extends ValueCallback<MusicSearchPresenter>{
        void showMusics(List<Music> musicList);
        void setLoading(boolean isLoading);
        void loadMore();
        void addMusics(List<Music> musics);
        void setRefreshing(boolean isRefresh);
        void clearMusics();
        void setEmptyState(boolean isKeepOnError);
        void retry();
    }

    interface MusicSearchPresenter extends ConfirmCallback{
        void showResult(boolean forceRefresh,String error);
    }
}
