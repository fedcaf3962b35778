/*
 * Pages through the genre list, 20 per request, continuing after the first page already held in
 * the given GenresFirstType. The constructor sets the start page and hasMore from that first
 * page's size. Each loadGenres call fetches the current page, advances it and resets hasMore from
 * the response.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import java.util.ArrayList;

import offline.music.free.music.trending.iplay.data.GenresFirst;
import offline.music.free.music.trending.iplay.data.GenresFirstType;
import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.util.AppContext;

public class GenresTypePresenter {

    private GenresFirstType genresFirstType;

    private int page = 1;

    private boolean hasMore;

    public GenresTypePresenter(GenresFirstType genresFirstType) {
        this.genresFirstType = genresFirstType;

        ArrayList<GenresFirst> firsts = this.genresFirstType.getData();

        // A full first page of 20 or more means more may exist, so paging resumes at page 2; with
        // 12 items page stays 1 and hasMore is false.
        if (firsts != null && firsts.size() >= 20) {
            page++;
            hasMore = true;
        } else {
            hasMore = false;
        }
    }

    public boolean hasMorePages() {
        return hasMore;
    }

    public rx.Observable<ArrayList<GenresFirst>> loadGenres() {

        return RetrofitFactory.getCachedApi(AppContext.getContext()).getGenresList(0, page++, 20).map(new rx.functions.Func1<GenresFirstType, ArrayList<GenresFirst>>() {
            @Override
            public ArrayList<GenresFirst> call(GenresFirstType genresFirstType) {

                // A non-200 or null response returns null without touching hasMore.
                if (genresFirstType != null && genresFirstType.getCode() == 200) {
                    hasMore = genresFirstType.getData() != null && genresFirstType.getData().size() > 0;
                    return genresFirstType.getData();
                }

                return null;
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io());

    }
}
