package offline.music.free.music.trending.iplay.search.contract;

import java.util.List;

import offline.music.free.music.trending.iplay.base.ConfirmCallback;
import offline.music.free.music.trending.iplay.base.ValueCallback;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.data.IPlayList;

/**
 * Contract for playlist search results. It mirrors the song search contract, and the view can also
 * receive a single online playlist through showPlayList.
 */
public interface PlayListSearchContract {
    interface PlayListSearchView extends ConfirmCallback{
        void showResult(boolean forceRefresh,String error);
        /**
         * Takes one online playlist. This is separate from the list outcome reported through
         * showResult.
         */
        void showPlayList(IOnlinePlayList onlinePlayList);
    }

    interface PlayListSearchPresenter extends ValueCallback<PlayListSearchView> {
        void showPlayLists(List<IPlayList> playLists);
        void setLoading(boolean isLoading);
        void loadMore();
        void addPlayLists(List<IPlayList> playLists);
        void setRefreshing(boolean isRefresh);
        void clearPlayLists();
        void setEmptyState(boolean isKeepOnError);
        void retry();
    }
}
