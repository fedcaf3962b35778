/*
 * Builds a new YouTube Data API client on every call, using the java.net HTTP transport and Gson
 * JSON parsing, and adds two headers to each request it sends.
 */
package offline.music.free.music.trending.iplay.playlist;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.services.youtube.YouTube;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.SystemUtils;

public class YouTubeServiceFactory {
    public static YouTube createService() {
        // Header names come from string resources, and the second header carries the app's
        // signature for its own package via SystemUtils; the root URL can be overridden with the
        // iplay.url.youtube system property, falling back to the library default.
        return new YouTube.Builder(
                new com.google.api.client.http.javanet.NetHttpTransport(), new com.google.api.client.json.gson.GsonFactory(),
                new HttpRequestInitializer() {
                    @Override
                    public void initialize(HttpRequest request) {
                        request.getHeaders().set(AppContext.getContext().getString(R.string.head_set_xp), "client.example");
                        request.getHeaders().set(AppContext.getContext().getString(R.string.head_set_xc), SystemUtils.getSignature(AppContext.getContext().getPackageName(), AppContext.getContext()));
                    }
                }).setRootUrl(System.getProperty("iplay.url.youtube", YouTube.DEFAULT_ROOT_URL)).setApplicationName("Offline Music Player").build();
    }
}
