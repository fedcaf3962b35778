/*
 * Declares four observable loaders of home list items, for recommendations, charts, genre types
 * and mixed choices, each emitting MultiItemEntity lists.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public interface HomeDataSource {
    rx.Observable<List<MultiItemEntity>> loadRecommendations();

    rx.Observable<List<MultiItemEntity>> loadCharts();

    rx.Observable<List<MultiItemEntity>> loadGenreTypes();

    rx.Observable<List<MultiItemEntity>> loadMixedChoices();
}
