package offline.music.free.music.trending.iplay.search.presenter;

import android.content.Context;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;

import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.playlist.FavoriteToggler;
import offline.music.free.music.trending.iplay.playlist.PlayListFavoriteToggler;
import offline.music.free.music.trending.iplay.search.contract.PlayListSearchContract;
import offline.music.free.music.trending.iplay.search.interactor.PlaylistSearcher;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.CollectionUtil;
import offline.music.free.music.trending.iplay.util.NetworkUtils;
import offline.music.free.music.trending.iplay.util.TimerUtils;

/**
 * Presenter for playlist search. The constructor hands this presenter to the view, so the view
 * must accept onResult at that point.
 */
public class OnlinePlaylistPresenter implements PlayListSearchContract.PlayListSearchPresenter {
  private PlaylistSearcher model;
  private PlayListSearchContract.PlayListSearchView view;
  private rx.subscriptions.CompositeSubscription compositeDisposable = new rx.subscriptions.CompositeSubscription();
  private Subscription subscription;
  private FavoriteToggler playEngine;

  public OnlinePlaylistPresenter(PlaylistSearcher model,
    PlayListSearchContract.PlayListSearchView view) {
    this.model = model;
    this.view = view;
    this.view.onResult(this);
  }

  @Override public void onConfirm() {
  }

  @Override public void onCancel() {
    compositeDisposable.clear();
  }

  @Override public void showResult(final boolean refresh, String keyword) {
    // Any earlier search is dropped first, so an older result cannot reach the view after a newer
    // request.
    TimerUtils.unsubscribeQuietly(subscription);

    // A refresh shows the loading spinner and hides the empty and error views.
    if (refresh) {
      view.setRefreshing(true);
      view.setEmptyState(false);
      view.setLoading(false);
    }

    Context context = AppContext.getContext();
    // With no network, setLoading(true) shows the error view, the spinner is hidden, and no
    // request starts.
    if (!NetworkUtils.isNetworkConnected(context)) {
      view.setLoading(true);
      view.setRefreshing(false);
      return;
    }

    subscription =
      model.searchPlaylists(refresh, keyword).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<IPlayList>>() {
        @Override public void onNext(List<IPlayList> playlists) {

          view.setRefreshing(false);
          // An empty refresh shows the empty view; an empty page goes to clearPlayLists, which
          // the result fragment treats as the end of paging.
          if (CollectionUtil.isNullOrEmpty(playlists)) {
            if (refresh) {
              view.setEmptyState(true);
            } else {
              view.clearPlayLists();
            }
          } else {
            // A refresh passes rows to showPlayLists, which replaces all rows; a further page
            // passes them to addPlayLists, which appends, and then loadMore.
            if (refresh) {
              view.showPlayLists(playlists);
            } else {
              view.addPlayLists(playlists);
              view.loadMore();
            }
          }
        }

        @Override public void onCompleted() {
        }

        // A failed refresh calls setLoading(true); a failed page asks the view to retry.
        @Override public void onError(Throwable e) {
          view.setRefreshing(false);
          if (refresh) {
            view.setLoading(true);
          } else {
            view.retry();
          }
        }
      });
    // Kept in compositeDisposable so that onCancel() acts on it along with earlier requests.
    compositeDisposable.add(subscription);
  }

  @Override public void toggleFavorite(IOnlinePlayList playList) {
    getPlayEngine().toggleFavorite(playList);
  }

  /**
   * The toggler is created on first use and then reused for every later call.
   */
  private FavoriteToggler getPlayEngine() {
    if (playEngine == null) {
      playEngine = new PlayListFavoriteToggler();
    }
    return playEngine;
  }
}
