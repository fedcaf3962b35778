package offline.music.free.music.trending.iplay.main.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Each section of the home feed loads as its own list.
 */
public interface HomeDataSource {
    h.f_2<List<MultiItemEntity>> loadRecommendations();

    h.f_2<List<MultiItemEntity>> loadCharts();

    h.f_2<List<MultiItemEntity>> loadGenreTypes();

    h.f_2<List<MultiItemEntity>> loadMixedChoices();
}
