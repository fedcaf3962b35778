/*
 * Drives the category picker. The constructor hands itself to the view. onConfirm starts a search
 * in the current language, then shows either the items with saved picks applied or an error, and
 * onCancel drops any pending work. scheduleSearch shows the loading state on the main thread after
 * two seconds. saveSelection stores the picks and posts a finish event. The search and the delayed
 * loading call share one CompositeSubscription, so one cancel stops both.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import offline.music.free.music.trending.iplay.data.CustomClass;
import offline.music.free.music.trending.iplay.data.GenericResponse;
import offline.music.free.music.trending.iplay.main.presenter.CustomizedContract.CustomizedPresenter;
import offline.music.free.music.trending.iplay.main.presenter.CustomizedContract.CustomizedView;
import offline.music.free.music.trending.iplay.util.CollectionUtil;
import offline.music.free.music.trending.iplay.util.LanguageUtil;

public class CustomizedPresenterImpl implements CustomizedPresenter {

    private CustomizedView view;

    private CustomizedRepository repository;

    private rx.subscriptions.CompositeSubscription subscriptions;

    public CustomizedPresenterImpl(CustomizedView view, CustomizedRepository repository) {
        this.view = view;
        this.repository = repository;
        this.view.onResult(this);

        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void onConfirm() {
        loadData();
    }

    @Override
    public void onCancel() {
        // clear unsubscribes everything held but leaves the composite usable, so a later onConfirm
        // can still add a new search.
        subscriptions.clear();
    }

    public void loadData() {

        // The request runs on the io scheduler and results come back on the main thread, where the
        // view is touched.
        rx.Subscription subscription = repository.search(LanguageUtil.getLanguage())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<GenericResponse<ArrayList<CustomClass>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null)
                            view.showError();
                    }

                    @Override
                    public void onNext(GenericResponse<ArrayList<CustomClass>> arrayListGenericResponse) {
                        if (view == null)
                            return;

                        // Success needs a non-null response, code 200 and a non-empty data list;
                        // an empty list shows the error view just like a failure.
                        if (arrayListGenericResponse != null
                                && arrayListGenericResponse.getCode() == 200
                                && !CollectionUtil.isNullOrEmpty(arrayListGenericResponse.getData())) {
                            view.showItems(repository.applySavedSelection(arrayListGenericResponse.getData()));
                        } else {
                            view.showError();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void saveSelection(List<CustomClass> datas, Set<Integer> selected) {
        repository.saveSelection(datas, selected);
        // The picks are stored: the first-launch picker may close once its wait is over.
        org.greenrobot.eventbus.EventBus.getDefault().post(new offline.music.free.music.trending.iplay.wrapper.CustomizedFinishEvent());
    }

    @Override
    public void scheduleSearch() {
        // A one-item stream delayed by 2000 ms; RxJava runs the delay on its computation scheduler
        // by default, so the result is moved to the main thread before the view is touched.
        rx.Subscription subscription = rx.Observable.just("")
                .delay(2000L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (view != null)
                            view.showLoading();
                    }
                });
        subscriptions.add(subscription);
    }
}
