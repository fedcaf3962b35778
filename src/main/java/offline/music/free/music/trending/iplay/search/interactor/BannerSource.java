package offline.music.free.music.trending.iplay.search.interactor;

import h.f_2;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.BannerType;
import offline.music.free.music.trending.iplay.data.BannerUIType;

/**
 * Supplies the banner UI type and the music list for a given BannerType.
 */
public interface BannerSource {

    f_2<BannerUIType> getBannerUi();

    f_2<List<Music>> getBannerMusic(BannerType type);
}
