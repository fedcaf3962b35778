package offline.music.free.music.trending.iplay.playlist;

import com.google.api.a.c.HttpRequest;
import com.google.api.a.c.HttpRequestInitializer;
import com.google.api.services.youtube.YouTube;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.SystemUtils;

/**
 * Each call builds a new client: YouTubePlayListLoader keeps one per loader, and
 * PlayListDetailLoader builds one per detail request.
 */
public class YouTubeServiceFactory {
    public static YouTube createService() {
        return new YouTube.Builder(
                new com.google.api.a.c.b.e_2(), new com.google.api.a.d.a.a_2(),
                new HttpRequestInitializer() {
                    @Override
                    public void initialize(HttpRequest request) {
                        // Two headers from string resources go on every request; the second
                        // carries the signature for this app's package name.
                        request.g().a(AppContext.getContext().getString(R.string.head_set_xp), "client.example");
                        request.g().a(AppContext.getContext().getString(R.string.head_set_xc), SystemUtils.getSignature(AppContext.getContext().getPackageName(), AppContext.getContext()));
                    }
                }).setApplicationName("Offline Music Player").build();
    }
}
