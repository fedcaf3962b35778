/*
 * Creates one MusicApiService eagerly when the class loads, backed by RxCache persisting under the
 * app cache directory, and hands that same instance to every caller of getInstance().getService().
 */
package offline.music.free.music.trending.iplay.playlist;

import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.FileUtils;

public class ApiServiceProvider {
    private MusicApiService service;
    private final static ApiServiceProvider instance = new ApiServiceProvider();

    public static ApiServiceProvider getInstance(){
        return instance;
    }

    private ApiServiceProvider() {
        service = new io.rx_cache.internal.RxCache.Builder().persistence(FileUtils.getCacheDir(AppContext.getContext())).using(MusicApiService.class);
    }


    public MusicApiService getService() {
        return service;
    }
}
