package offline.music.free.music.trending.iplay.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import musicserver.MusicServer;
import offline.music.free.music.trending.iplay.data.Track;
import offline.music.free.music.trending.iplay.data.TrackPage;
import offline.music.free.music.trending.iplay.soundcloud.SoundCloudClient;

/** The app's own clients against the loopback stand-in server, which answers from stubs/musicserver/catalogue.json. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInServerTest {

    @BeforeClass
    public static void startServer() throws IOException {
        MusicServer.start(0);
        MusicServer.pointAppHere();
    }

    @AfterClass
    public static void stopServer() {
        MusicServer.stop();
    }

    @Test
    public void soundCloudSearchFindsTheMatchingTracksAndTheNextPageContinues() {
        TrackPage first = SoundCloudClient.getApiV2().searchTracks(1, "summer", 2, 0).toBlocking().first();
        TrackPage second = SoundCloudClient.getApiV2().searchTracks(1, "summer", 2, 2).toBlocking().first();

        assertEquals(Arrays.asList("Summer Light", "Summer Thunder"), titles(first));
        assertTrue(first.hasNextPage());
        assertEquals(Arrays.asList("Summer Rain"), titles(second));
        assertFalse(second.hasNextPage());
        assertTrue(first.collection.get(0).getStreamUrl().startsWith(MusicServer.baseUrl() + "tracks/"));
    }

    private static List<String> titles(TrackPage page) {
        List<String> titles = new ArrayList<>();
        for (Track track : page.collection) {
            titles.add(track.getTitle());
        }
        return titles;
    }
}
