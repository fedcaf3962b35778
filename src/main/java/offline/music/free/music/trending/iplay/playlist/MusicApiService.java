/*
 * Declares the RxCache provider for music lists: the given observable supplies fresh data, the key
 * group selects the cache entry, the evict action controls clearing, and entries expire after
 * thirty minutes.
 */
package offline.music.free.music.trending.iplay.playlist;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.rx_cache.DynamicKeyGroup;
import io.rx_cache.EvictDynamicKeyGroup;
import io.rx_cache.LifeCache;
import rx.Observable;
import offline.music.free.music.trending.iplay.dao.entity.Music;

public interface MusicApiService {
    @LifeCache(duration = 30L, timeUnit = TimeUnit.MINUTES)
    Observable<List<Music>> getMusic(Observable<List<Music>> observable, DynamicKeyGroup cache, EvictDynamicKeyGroup action);
}
