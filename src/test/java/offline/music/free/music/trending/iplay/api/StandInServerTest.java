/*
 * Runs MusicServer on a free loopback port once for the whole class and redirects the app's
 * clients to it. Three real clients are then driven through it: the SoundCloud v2 search, the
 * shared music API's genre song paging and the YouTube Data API search. Each test fetches two
 * pages and checks that the second continues where the first stopped, whether by offset, page
 * number or page token. All answers come from the server's catalogue, so the expected titles and
 * ids are the catalogue entries that match each query.
 */
package offline.music.free.music.trending.iplay.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import musicserver.MusicServer;
import offline.music.free.music.trending.iplay.data.GenresPlayListDetail;
import offline.music.free.music.trending.iplay.data.Track;
import offline.music.free.music.trending.iplay.data.TrackPage;
import offline.music.free.music.trending.iplay.playlist.YouTubeServiceFactory;
import offline.music.free.music.trending.iplay.soundcloud.SoundCloudClient;

/** The app's own clients against the loopback stand-in server, which answers from stubs/musicserver/catalogue.json. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the OS pick a free port. pointAppHere must come after start, since the port
        // is only known once the server is running.
        MusicServer.start(0);
        MusicServer.pointAppHere();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped at class level, because all three tests share one server.
        MusicServer.stop();
    }

    @Test
    public void soundCloudSearchFindsTheMatchingTracksAndTheNextPageContinues() {
        // Both calls use 2 per page, at offset 0 and then offset 2. Three matches split as 2 + 1,
        // so hasNextPage is true on the first page and false on the second.
        TrackPage first = SoundCloudClient.getApiV2().searchTracks(1, "summer", 2, 0).toBlocking().first();
        TrackPage second = SoundCloudClient.getApiV2().searchTracks(1, "summer", 2, 2).toBlocking().first();

        assertEquals(Arrays.asList("Summer Light", "Summer Thunder"), titles(first));
        assertTrue(first.hasNextPage());
        assertEquals(Arrays.asList("Summer Rain"), titles(second));
        assertFalse(second.hasNextPage());
        // The first track's stream URL must lie under the server's tracks/ path, so playback also
        // goes to the loopback server. Only the prefix is checked.
        assertTrue(first.collection.get(0).getStreamUrl().startsWith(MusicServer.baseUrl() + "tracks/"));
    }

    @Test
    public void musicApiPagesAGenrePlaylistsSongs() {
        MusicApi api = RetrofitFactory.getSharedApi();
        // Pages 1 and 2 of playlist 201, with a page size of 5. count reports all 8 songs, while
        // data holds one page each: 5 on the first and 8 − 5 = 3 on the second.
        GenresPlayListDetail first = api.getGenresSongs(201, 1, 5).toBlocking().first();
        GenresPlayListDetail second = api.getGenresSongs(201, 2, 5).toBlocking().first();

        assertEquals(200, first.getCode());
        assertEquals(8, first.getCount());
        assertEquals(Arrays.asList("msv00000001", "msv00000002", "msv00000003", "msv00000004", "msv00000005"), first.getData());
        assertEquals(Arrays.asList("msv00000019", "msv00000020", "msv00000021"), second.getData());
    }

    @Test
    public void youTubeSearchFindsTheMatchingVideosAndTheNextPageTokenContinues() throws IOException {
        YouTube.Search.List search = YouTubeServiceFactory.createService().search().list("id,snippet");
        search.setType("video");
        search.setQ("night");
        search.setMaxResults(3L);
        // An empty token asks for the first page. The first response's token is then passed back
        // unchanged.
        search.setPageToken("");
        SearchListResponse first = search.execute();
        search.setPageToken(first.getNextPageToken());
        // The same request object is reused, so the page token is the only thing that differs
        // between the two calls. Five matches with maxResults 3 give 3 + 2 results, and no further
        // token.
        SearchListResponse second = search.execute();

        assertEquals(Arrays.asList("msv00000004", "msv00000017", "msv00000026"), videoIds(first));
        assertEquals(Arrays.asList("msv00000027", "msv00000028"), videoIds(second));
        assertNull(second.getNextPageToken());
    }

    /**
     * Keeps the response order, so the list comparison checks order as well as membership.
     */
    private static List<String> videoIds(SearchListResponse response) {
        List<String> ids = new ArrayList<>();
        for (SearchResult result : response.getItems()) {
            ids.add(result.getId().getVideoId());
        }
        return ids;
    }

    /**
     * Keeps the page order, so the asserted title lists also check ordering.
     */
    private static List<String> titles(TrackPage page) {
        List<String> titles = new ArrayList<>();
        for (Track track : page.collection) {
            titles.add(track.getTitle());
        }
        return titles;
    }
}
