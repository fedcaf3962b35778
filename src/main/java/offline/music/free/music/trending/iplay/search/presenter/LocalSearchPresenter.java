/*
 * Runs a music search on the io scheduler and maps its outcome onto the view's spinner, empty,
 * error and paging states on the main thread. showResult checks connectivity before any request.
 * It unsubscribes the previous request only when a new one is about to start, and adds every
 * request to compositeDisposable, which onCancel clears.
 */
package offline.music.free.music.trending.iplay.search.presenter;

import android.content.Context;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.search.contract.MusicSearchContract;
import offline.music.free.music.trending.iplay.search.interactor.MusicSearcher;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.CollectionUtil;
import offline.music.free.music.trending.iplay.util.NetworkUtils;
import offline.music.free.music.trending.iplay.util.TimerUtils;

/**
 * Presenter for music search. The constructor hands this presenter to the view, so the view must
 * accept onResult at that point.
 */
public class LocalSearchPresenter implements MusicSearchContract.MusicSearchPresenter {
  private MusicSearchContract.MusicSearchView view;
  private MusicSearcher repository;
  private rx.subscriptions.CompositeSubscription compositeDisposable = new rx.subscriptions.CompositeSubscription();
  private Subscription subscription;

  public LocalSearchPresenter(MusicSearcher repository, MusicSearchContract.MusicSearchView view) {
    this.repository = repository;
    this.view = view;
    this.view.onResult(this);
  }

  @Override public void onConfirm() {
  }

  @Override public void onCancel() {
    compositeDisposable.clear();
  }

  @Override public void showResult(boolean refresh, String keyword) {
    // A refresh resets the spinner, empty view and error view first; paging calls leave them as
    // they are.
    if (refresh) {
      view.setRefreshing(true);
      view.setEmptyState(false);
      view.setLoading(false);
    }

    Context context = AppContext.getContext();
    // With no network the error view is shown, the spinner is hidden and no request starts, so an
    // earlier request keeps running.
    if (!NetworkUtils.isNetworkConnected(context)) {
      view.setLoading(true);
      view.setRefreshing(false);
      return;
    }

    // Dropping the previous request here means a slower earlier search cannot deliver rows after a
    // newer one.
    TimerUtils.unsubscribeQuietly(subscription);
    subscription = repository.searchMusic(refresh, keyword)
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(new Subscriber<List<Music>>() {
        @Override public void onNext(List<Music> musicList) {
          view.setRefreshing(false);
          // Example: a refresh returning 20 rows goes to addMusics, which the result fragment uses
          // to replace all rows; a later page of 20 goes to showMusics and loadMore; an empty
          // later page goes to clearMusics, which ends paging.
          if (CollectionUtil.isNullOrEmpty(musicList)) {
            if (refresh) {
              view.setEmptyState(true);
            } else {
              view.clearMusics();
            }
          } else {
            if (refresh) {
              view.addMusics(musicList);
            } else {
              view.showMusics(musicList);
              view.loadMore();
            }
          }
        }

        @Override public void onCompleted() {
        }

        // A failed refresh shows the error view; a failed later page goes to retry, so only the
        // load-more footer reports it.
        @Override public void onError(Throwable e) {
          view.setRefreshing(false);
          if (refresh) {
            view.setLoading(true);
          } else {
            view.retry();
          }
        }
      });
    compositeDisposable.add(subscription);
  }
}
