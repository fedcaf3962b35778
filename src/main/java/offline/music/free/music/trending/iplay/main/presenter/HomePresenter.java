/*
 * Builds the home screen from two requests, a type list for the current language and a genre list,
 * and drives a periodic tick while content is shown. loadData picks a language code, and loadHome
 * zips both requests into one list of MultiItemEntity. loadHome also posts the raw pair as a
 * HomeContent event on the EventBus. On success it shows the content and restarts the three-second
 * ticker. onCancel stops the ticker and cancels pending loads.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.android.business.net.model.ApiResponse;
import com.android.business.subscriber.BaseSubscriber;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.data.Country;
import offline.music.free.music.trending.iplay.data.GenresFirstType;
import offline.music.free.music.trending.iplay.data.OnlineFirstType;
import offline.music.free.music.trending.iplay.data.OnlineSecondType;
import offline.music.free.music.trending.iplay.event.RefreshEventSubscriber;
import offline.music.free.music.trending.iplay.settings.LanguageManager;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.LanguageUtil;
import offline.music.free.music.trending.iplay.wrapper.HomeContent;

public class HomePresenter implements HomeContract.Presenter {
    private Context context;
    private HomeContract.View2 view;
    /**
     * Holds every loadHome subscription so that onCancel can cancel them together.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * The single running ticker; startAutoRefresh replaces it and stopAutoRefresh ends it.
     */
    private rx.Subscription refreshSubscription;

    public HomePresenter(Context context, HomeContract.View2 view) {
        this.context = context;
        this.view = view;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void loadData() {
        // Example: a current language outside the supported set falls back to en. zh with region
        // TW loads TW, while zh with an empty region or CN loads zh. Every other supported code is
        // used as it is.
        Country country = LanguageManager.getCurrentLanguage();
        String language = country.getShortLanguage();
        String region = country.getShortName();
        if (!LanguageManager.getInstance().containsLanguage(language))
            language = "en";

        if (language.equalsIgnoreCase("en")) {
            loadHome(language);
        } else if (language.equalsIgnoreCase("zh")) {
            // Chinese with a region other than CN loads the TW content
            if (region.equals("") || region.equalsIgnoreCase("CN"))
                loadHome(language);
            else
                loadHome("TW".toUpperCase());
        } else
            loadHome(language);
    }

    /**
     * Uses the application context rather than the presenter's. The result goes straight into
     * loadHome's zip, with no scheduler of its own.
     */
    public rx.Observable<GenresFirstType> loadGenres() {
        return RetrofitFactory.getCachedApi(AppContext.getContext())
                .getGenresList(0, 1, 20);
    }

    /**
     * Non-200 replies are filtered out and then replaced by an empty list. Without that, zip in
     * loadHome could complete with nothing; this way it always gets a value from this side and
     * still combines with the genres.
     */
    public rx.Observable<List<MultiItemEntity>> loadTypes(String language) {
        rx.Observable<ApiResponse<List<OnlineFirstType>>> source = RetrofitFactory.getCachedApi(context).getMusicList(36, language.toUpperCase());
        return source.filter(new rx.functions.Func1<ApiResponse<List<OnlineFirstType>>, Boolean>() {
            @Override
            public Boolean call(ApiResponse<List<OnlineFirstType>> result) {
                return isSuccessful(result);
            }

            public Boolean isSuccessful(ApiResponse<List<OnlineFirstType>> result) {
                return result != null && result.getCode() == 200;
            }
        }).map(new rx.functions.Func1<ApiResponse<List<OnlineFirstType>>, List<MultiItemEntity>>() {
            @Override
            public List<MultiItemEntity> call(ApiResponse<List<OnlineFirstType>> result) {
                return toItems(result);
            }

            public List<MultiItemEntity> toItems(ApiResponse<List<OnlineFirstType>> result) {
                return buildTypeList(result.getData());
            }
        }).defaultIfEmpty(new ArrayList<MultiItemEntity>());
    }

    @Override
    public void startAutoRefresh() {
        // Stopping first keeps at most one ticker running, even though every successful load calls
        // this again.
        stopAutoRefresh();
        // The first tick comes after three seconds, then one every three seconds. Each is
        // delivered to the view on the main thread until the ticker is stopped.
        refreshSubscription = rx.Observable.interval(3L, 3L, TimeUnit.SECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        if (view != null)
                            view.onAutoRefresh();
                    }
                });
    }

    @Override
    public void stopAutoRefresh() {
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed())
            refreshSubscription.unsubscribe();
    }

    /**
     * Both requests run together. zip pairs one type list with one genre reply and builds the list
     * shown to the view.
     */
    private void loadHome(String language) {
        rx.Subscription subscription = rx.Observable.zip(loadTypes(language), loadGenres(),
                new rx.functions.Func2<List<MultiItemEntity>, GenresFirstType, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> call(List<MultiItemEntity> types, GenresFirstType genres) {
                        List<MultiItemEntity> data = new ArrayList<>();
                        // Types come first, then the genre reply as one extra item when it has
                        // code 200 and at least one entry. Example: three types and a good genre
                        // reply give four items.
                        if (types != null && types.size() > 0)
                            data.addAll(types);

                        if (genres != null && genres.getCode() == 200 && genres.getData().size() > 0)
                            data.add(genres);

                        // A HomeContent with the type list and genres is handed on every time,
                        // even when the genres were not added to data.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new HomeContent((List) types, genres));
                        return data;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RefreshEventSubscriber<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> data) {
                        super.onNext(data);
                        if (view != null) {
                            // An empty result, such as a failed type request combined with a bad
                            // genre reply, shows the load error instead of content.
                            if (data == null || data.isEmpty())
                                view.showError(context.getResources().getString(R.string.tips_load_error_try_later));
                            else {
                                view.showContent(data);
                                // The refresh ticker starts only once content is on screen.
                                startAutoRefresh();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(context.getResources().getString(R.string.tips_load_error_try_later));
                    }
                });
        // Added so that onCancel can cancel a load that is still running.
        subscriptions.add(subscription);
    }

    /**
     * Example: a reply with Genres, Charts and Recommendation, each with sub-types, yields
     * Recommendation then Charts. Genres only feeds its last sub-type into Recommendation, and
     * names outside the four keys are dropped.
     */
    private List<MultiItemEntity> buildTypeList(List<OnlineFirstType> list) {
        List<MultiItemEntity> typeList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            // The raw list is saved before it is filtered or changed.
            AppPrefs.saveFirstTypes(list);
            try {

                HashMap<String, OnlineFirstType> typeMap = new HashMap<>();
                for (OnlineFirstType type : list) {
                    // Only types with at least one sub-type are kept, and a repeated name keeps
                    // the later entry. The size check also guarantees that Recommendation has an
                    // index 1 slot for the CUSTOM insert below.
                    if (type != null && type.getSecondTypes().size() > 0)
                        typeMap.put(type.getName(), type);
                }

                // Recommendation gets a CUSTOM entry at index 1 and the last genre appended
                OnlineFirstType recommendType = typeMap.get("Recommendation");
                if (recommendType != null) {
                    recommendType.getSecondTypes().add(1, new OnlineSecondType("CUSTOM"));
                    OnlineFirstType genreType = typeMap.get("Genres");
                    if (genreType != null) {
                        OnlineSecondType type = genreType.getSecondTypes().get(genreType.getSecondTypes().size() - 1);
                        recommendType.getSecondTypes().add(type);
                    }


                }
                // Fixed display order, independent of the order in the reply.
                String[] keys = {"Recommendation", "Artists", "Charts", "Mixed Choices"};
                for (String key : keys) {
                    OnlineFirstType firstType = typeMap.get(key);
                    if (firstType != null)
                        typeList.add(firstType);
                }
            } catch (Exception e) {
                // typeList is filled only by the final loop, so an exception thrown earlier
                // returns an empty list, and loadHome then shows the error unless the genres alone
                // succeed.
                e.printStackTrace();
            }
        }
        return typeList;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        // Stops the ticker and cancels pending loads. A CompositeSubscription stays usable after
        // clear, so loadData still works after this.
        stopAutoRefresh();
        subscriptions.clear();
    }
}
