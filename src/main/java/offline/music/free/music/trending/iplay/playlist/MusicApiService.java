package offline.music.free.music.trending.iplay.playlist;

import java.util.List;
import java.util.concurrent.TimeUnit;

import h.Observable;
import offline.music.free.music.trending.iplay.dao.entity.Music;

public interface MusicApiService {
    /**
     * Wraps a given Observable; the annotation on it carries a 30-minute value.
     */
    @c.b.j(a = 30L, b = TimeUnit.MINUTES)
    Observable<List<Music>> getMusic(Observable<List<Music>> observable, c.b.c_2 cache, c.b.g_2 action);
}
