/*
 * Fetches banner data, picks the first banner type and fetches that banner's songs, passing a
 * non-empty song list to the view's showMusics. Both requests run on the io scheduler and report
 * on the main thread. The song request starts only inside the banner request's onNext.
 */
package offline.music.free.music.trending.iplay.search.presenter;

import com.android.business.subscriber.BaseSubscriber;

import rx.Subscription;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.BannerType;
import offline.music.free.music.trending.iplay.data.BannerUIType;
import offline.music.free.music.trending.iplay.util.CollectionUtil;
import offline.music.free.music.trending.iplay.search.contract.SongListSearchContract;
import offline.music.free.music.trending.iplay.search.interactor.BannerSource;

/**
 * Loads a banner, then that banner's songs. onConfirm() starts the chain, and onCancel() acts
 * on both requests.
 */
public class RecommendPresenter implements SongListSearchContract.SongListSearchPresenter {
  private SongListSearchContract.SongListSearchView view;
  private rx.subscriptions.CompositeSubscription compositeDisposable = new rx.subscriptions.CompositeSubscription();
  private BannerSource repository;

  public RecommendPresenter(SongListSearchContract.SongListSearchView view,
    BannerSource repository) {
    this.view = view;
    this.repository = repository;
    // The view receives this presenter during construction, before onConfirm can be called.
    this.view.onResult(this);
  }

  @Override public void onConfirm() {
    loadBanner();
  }

  @Override public void onCancel() {
    compositeDisposable.clear();
  }

  @Override public void loadBanner() {
    // Each call adds a new request without dropping an earlier one, so calling loadBanner twice
    // can load and show the songs twice.
    Subscription subscription =
      repository.getBannerUi()
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseSubscriber<BannerUIType>() {
          @Override public void onNext(BannerUIType bannerUIType) {
            super.onNext(bannerUIType);

            // A null result, an empty banner list or a null first entry ends the chain with no
            // song request.
            if (bannerUIType != null) {
              if (!CollectionUtil.isNullOrEmpty(bannerUIType.getBannerTypes())) {
                // Only index 0 is used: with three banner types, only the first one's songs are
                // fetched.
                BannerType bannerType = bannerUIType.getBannerTypes().get(0);
                if (bannerType == null) return;
                loadBannerMusic(bannerType);
              }
            }
          }
        });
    compositeDisposable.add(subscription);
  }

  private void loadBannerMusic(BannerType bannerType) {
    Subscription subscription =
      repository.getBannerMusic(bannerType)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseSubscriber<List<Music>>() {
          @Override public void onNext(List<Music> musicList) {
            super.onNext(musicList);
            // A null view or an empty list leaves the view untouched.
            if (view == null) return;
            if (!CollectionUtil.isNullOrEmpty(musicList)) {
              view.showMusics(musicList);
            }
          }
        });
    // The follow-up request also goes into compositeDisposable, so onCancel() reaches it even
    // though it starts later.
    compositeDisposable.add(subscription);
  }
}
