/*
 * Pages through the play lists of one genre, 20 per request, from the cached API. Each
 * loadPlayLists call asks for the current page and advances it, and the response decides
 * hasMorePages.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import java.util.ArrayList;

import com.android.business.net.model.ApiResponse;

import offline.music.free.music.trending.iplay.data.GenresFirst;
import offline.music.free.music.trending.iplay.data.GenresPlayList;
import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.util.AppContext;

public class GenresFirstPresenter {

    private GenresFirst genresFirst;

    private int page = 1;

    private boolean hasMore = true;

    public GenresFirstPresenter(GenresFirst genresFirst) {
        this.genresFirst = genresFirst;
    }

    public boolean hasMorePages() {
        return hasMore;
    }

    public rx.Observable<ArrayList<GenresPlayList>> loadPlayLists() {
        // page advances when the Observable is built, not when it is subscribed; the first call
        // requests page 1, the next page 2.
        return RetrofitFactory.getCachedApi(AppContext.getContext()).getGenresPlayLists(0, genresFirst.getId(), page++, 20).map(new rx.functions.Func1<ApiResponse<ArrayList<GenresPlayList>>, ArrayList<GenresPlayList>>() {
            @Override
            public ArrayList<GenresPlayList> call(ApiResponse<ArrayList<GenresPlayList>> arrayListGenericResponse) {
                if (arrayListGenericResponse != null && arrayListGenericResponse.getCode() == 200) {
                    // hasMore turns false only after a 200 response with null or empty data; a
                    // non-200 response returns null and leaves hasMore as it was.
                    hasMore = arrayListGenericResponse.getData() != null && arrayListGenericResponse.getData().size() > 0;
                    return arrayListGenericResponse.getData();
                }
                return null;
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io());
    }
}
