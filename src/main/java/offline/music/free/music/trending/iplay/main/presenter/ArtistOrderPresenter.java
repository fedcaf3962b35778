/*
 * Builds a sectioned artist directory from a single artist-order response, which is fetched once
 * and cached, and filters it by keyword. loadArtists cancels any earlier run, then takes the
 * cached order or fetches it. It flattens the order into ArtistSection rows on an io thread and
 * delivers them to the view on the main thread. The first build of a non-null order also records
 * the section titles in typeNames, which getTypeNames exposes.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.android.business.subscriber.BaseSubscriber;

import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.data.ArtistSection;
import offline.music.free.music.trending.iplay.data.OnlineArtist;
import offline.music.free.music.trending.iplay.data.OnlineArtistOrder;
import offline.music.free.music.trending.iplay.data.OnlineArtistOrderChild;
import com.android.business.net.model.ApiResponse;

public class ArtistOrderPresenter implements ArtistOrderContract.Presenter {
    private Context context;
    private ArtistOrderContract.View2 view;
    /**
     * Current loadArtists run; each call cancels the previous one and replaces it.
     */
    private rx.Subscription subscription;
    /**
     * Cached response, written inside fetchOrder after a 200 reply with data. Later loads read it,
     * so the network is requested only until one fetch succeeds.
     */
    private OnlineArtistOrder order;
    /**
     * Section titles in the order their rows appear. The list is filled only during the first
     * build of a non-null order.
     */
    private ArrayList<String> typeNames = new ArrayList<>();
    private boolean firstLoad = true;

    public ArtistOrderPresenter(Context context, ArtistOrderContract.View2 view) {
        this.context = context;
        this.view = view;
    }

    public void loadArtists(final String keyword) {
        // Cancelling first means that when keywords arrive in quick succession, only the newest
        // result reaches the view.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();

        // Starting from a dummy item defers the cache check to subscription time. The check
        // therefore runs on the io thread and sees an order cached by an earlier run.
        subscription = rx.Observable.just("")
                .flatMap(new rx.functions.Func1<String, rx.Observable<OnlineArtistOrder>>() {
                    @Override
                    public rx.Observable<OnlineArtistOrder> call(String s) {
                        return selectOrder(s);
                    }

                    // Reuse the order once it has been loaded
                    public rx.Observable<OnlineArtistOrder> selectOrder(String key) {
                        // When a fetch fails, fetchOrder maps to null; toSections turns that null
                        // into an empty list, and the view shows the empty state.
                        return order != null ? rx.Observable.just(order) : fetchOrder();
                    }
                })
                .map(new rx.functions.Func1<OnlineArtistOrder, List<ArtistSection>>() {
                    @Override
                    public List<ArtistSection> call(OnlineArtistOrder order) {
                        return toSections(order);
                    }

                    // Example: hot artists X and Y, group A with Adele and group B with nobody,
                    // and no keyword, give rows HOT X, HOT Y, A Adele. Group B adds nothing
                    // because empty groups are skipped, and on the first build typeNames becomes
                    // HOT, A.
                    public List<ArtistSection> toSections(OnlineArtistOrder order) {
                        List<ArtistSection> list = new ArrayList<>();
                        // One buffer is reused for every group and cleared before each group. Only
                        // a non-empty group is copied into list and named in typeNames.
                        ArrayList<ArtistSection> sections = new ArrayList<>();
                        if (order != null) {
                            // Hot artists appear only without a keyword, so a search shows
                            // alphabet groups alone.
                            if (TextUtils.isEmpty(keyword)) {
                                ArrayList<OnlineArtist> hots = order.getHotArtists();
                                if (hots != null && hots.size() > 0) {
                                    sections.clear();
                                    for (OnlineArtist artist : hots)
                                        sections.add(new ArtistSection("HOT", artist));

                                    if (sections.size() > 0) {
                                        list.addAll(sections);
                                        if (firstLoad)
                                            typeNames.add("HOT");
                                    }
                                }
                            }

                            ArrayList<OnlineArtistOrderChild> alphas = order.getChildren();
                            if (alphas != null && alphas.size() > 0) {
                                for (OnlineArtistOrderChild child : alphas) {
                                    sections.clear();
                                    ArrayList<OnlineArtist> artists = child.getArtists();
                                    for (OnlineArtist artist : artists) {
                                        // With a keyword, only artists whose matches accepts it
                                        // are kept. Titles are upper-cased, so groups titled a and
                                        // A both appear as A.
                                        if (TextUtils.isEmpty(keyword) || artist.matches(keyword))
                                            sections.add(new ArtistSection(child.getTitle().toUpperCase(), artist));
                                    }

                                    if (sections.size() > 0) {
                                        list.addAll(sections);
                                        if (firstLoad)
                                            typeNames.add(child.getTitle().toUpperCase());
                                    }
                                }
                            }
                            // Set after the first non-null order, whatever the keyword. If that
                            // first build had a keyword, typeNames holds only the matching groups,
                            // HOT is never recorded, and later builds do not add to it.
                            firstLoad = false;
                        }

                        return list;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<ArtistSection>>() {
                    @Override
                    public void onNext(List<ArtistSection> list) {
                        super.onNext(list);
                        // A null or empty list, including the one built after a failed fetch,
                        // shows the empty state rather than an error.
                        if (list != null && list.size() > 0)
                            view.showArtistList(list);
                        else
                            view.showEmpty();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError();
                    }
                });
    }

    /**
     * Returns the live list, not a copy. It stays empty until the first build of a non-null order.
     */
    public ArrayList<String> getTypeNames() {
        return typeNames;
    }

    /**
     * This is the only place order is written, and only for a 200 reply with data. Any other reply
     * maps to null and leaves the cache empty, so the next load fetches again.
     */
    private rx.Observable<OnlineArtistOrder> fetchOrder() {
        return RetrofitFactory.getCachedApi(context)
                .getArtistOrder()
                .map(new rx.functions.Func1<ApiResponse<OnlineArtistOrder>, OnlineArtistOrder>() {
                    @Override
                    public OnlineArtistOrder call(ApiResponse<OnlineArtistOrder> result) {
                        return extractOrder(result);
                    }

                    public OnlineArtistOrder extractOrder(ApiResponse<OnlineArtistOrder> result) {
                        if (result != null && result.getCode() == 200 && result.getData() != null) {
                            order = result.getData();
                            if (order.getChildren().size() > 0) {
                                // A leading "#" group is moved to the end
                                OnlineArtistOrderChild child = order.getChildren().get(0);
                                // Example: groups #, A, B become A, B, #. Only the first group is
                                // checked, so a # group elsewhere stays where it is.
                                if (TextUtils.equals("#", child.getTitle())) {
                                    order.getChildren().remove(child);
                                    order.getChildren().add(child);
                                }
                            }
                            return order;
                        }

                        return null;
                    }
                });
    }

    /**
     * No-op; the running subscription is not cancelled here.
     */
    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
