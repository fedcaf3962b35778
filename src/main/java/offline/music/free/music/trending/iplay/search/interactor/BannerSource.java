/*
 * Contract for banner data delivered as RxJava observables: one stream yields the banner layout
 * description, the other the music list for a given banner type.
 */
package offline.music.free.music.trending.iplay.search.interactor;

import rx.Observable;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.BannerType;
import offline.music.free.music.trending.iplay.data.BannerUIType;

public interface BannerSource {

    Observable<BannerUIType> getBannerUi();

    Observable<List<Music>> getBannerMusic(BannerType type);
}
