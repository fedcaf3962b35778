/*
 * Supplies banner data by delegating each BannerSource call. The layout comes from the carousel
 * endpoint of the cached Retrofit API built with the application context. Banner music comes from
 * a new playlist loader built for the requested type on every call. The class holds no state, so
 * calls do not depend on each other or on their order.
 */
package offline.music.free.music.trending.iplay.search.interactor.impl;

import rx.Observable;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.BannerType;
import offline.music.free.music.trending.iplay.data.BannerUIType;
import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.playlist.PlayListMusicLoader;
import offline.music.free.music.trending.iplay.search.interactor.BannerSource;
import offline.music.free.music.trending.iplay.util.AppContext;

public class BannerRepositoryImpl implements BannerSource {

    @Override
    public Observable<BannerUIType> getBannerUi() {
        return RetrofitFactory.getCachedApi(AppContext.getContext()).getCarousels();
    }

    @Override
    public Observable<List<Music>> getBannerMusic(BannerType type) {
        return new PlayListMusicLoader(type).loadMusics();
    }
}
