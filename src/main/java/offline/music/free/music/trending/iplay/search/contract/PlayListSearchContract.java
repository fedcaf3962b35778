package offline.music.free.music.trending.iplay.search.contract;

import java.util.List;

import offline.music.free.music.trending.iplay.base.ConfirmCallback;
import offline.music.free.music.trending.iplay.base.ValueCallback;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.data.IPlayList;

/**
 * Contract for playlist search results. It mirrors the song search contract, and the presenter also
 * toggles a single online playlist's favourite state.
 */
public interface PlayListSearchContract {
    interface PlayListSearchView extends ValueCallback<PlayListSearchPresenter> {
        void showPlayLists(List<IPlayList> playLists);
        void setLoading(boolean isLoading);
        void loadMore();
        void addPlayLists(List<IPlayList> playLists);
        void setRefreshing(boolean isRefresh);
        void clearPlayLists();
        void setEmptyState(boolean isKeepOnError);
        void retry();
    }

    interface PlayListSearchPresenter extends ConfirmCallback{
        void showResult(boolean forceRefresh,String error);
        /**
         * Toggles one online playlist's favourite, apart from the list outcome reported through
         * showResult.
         */
        void toggleFavorite(IOnlinePlayList onlinePlayList);
    }
}
