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
 * must accept setPresenter at that point.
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
    this.view.setPresenter(this);
  }

  @Override public void subscribe() {
  }

  @Override public void unsubscribe() {
    compositeDisposable.clear();
  }

  @Override public void showResult(final boolean refresh, String keyword) {
    // Any earlier search is dropped first, so an older result cannot reach the view after a newer
    // request.
    TimerUtils.unsubscribeQuietly(subscription);

    // A refresh starts with the empty view shown and the refreshing and loading views cleared.
    if (refresh) {
      view.setEmptyState(true);
      view.setRefreshing(false);
      view.setLoading(false);
    }

    Context context = AppContext.getContext();
    // With no network, setLoading(true) is called, the empty view is hidden, and no request
    // starts.
    if (!NetworkUtils.isNetworkConnected(context)) {
      view.setLoading(true);
      view.setEmptyState(false);
      return;
    }

    subscription =
      model.searchPlaylists(refresh, keyword).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<IPlayList>>() {
        @Override public void onNext(List<IPlayList> playlists) {

          view.setEmptyState(false);
          // An empty refresh goes to setLoading(true), not the empty view; an empty page goes to
          // clearPlayLists. The empty view is hidden either way.
          if (CollectionUtil.isNullOrEmpty(playlists)) {
            if (refresh) {
              view.setLoading(true);
            } else {
              view.clearPlayLists();
            }
          } else {
            // A refresh passes rows to addPlayLists; a further page passes them to showPlayLists
            // and then loadMore.
            if (refresh) {
              view.addPlayLists(playlists);
            } else {
              view.showPlayLists(playlists);
              view.loadMore();
            }
          }
        }

        @Override public void onCompleted() {
        }

        // A failed refresh calls setLoading(true); a failed page asks the view to retry.
        @Override public void onError(Throwable e) {
          view.setEmptyState(false);
          if (refresh) {
            view.setLoading(true);
          } else {
            view.retry();
          }
        }
      });
    // Kept in compositeDisposable so that unsubscribe() acts on it along with earlier requests.
    compositeDisposable.add(subscription);
  }

  @Override public void showPlayList(IOnlinePlayList playList) {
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
