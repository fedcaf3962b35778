/*
 * Starts a MockWebServer with one queued JSON reply and points the app's URL setting at it, unless
 * the run already set one. It then makes the default API's getIplibMusic call and waits for it to
 * finish. The test checks both ends of the exchange: the result field parsed from the reply, and
 * the path and headers of the recorded request. PrefsUtils is initialised in setUp, before any
 * client is built.
 */
package offline.music.free.music.trending.iplay.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import offline.music.free.music.trending.iplay.data.ResultCode;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A call through RetrofitFactory's client reaches the server with ParamsInterceptor's headers and its reply parsed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetrofitFactoryTest {

    /**
     * A new server per test instance. It is started inside the test rather than in setUp so its
     * port can come from the system property.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        // as the app's start does
        PrefsUtils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Releases the port. With a fixed musicserver.port, every test class binds the same port.
        server.shutdown();
    }

    @Test
    public void defaultApiSendsAppHeaders() throws Exception {
        // Queued before start, so the first request gets this reply. Its body {"result":1} is what
        // the assertEquals(1, ...) below reads back through ResultCode.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"result\":1}"));
        // the port the test run points the app at (pom.xml), where no stand-in server runs between test classes
        server.start(Integer.getInteger("musicserver.port", 0));
        // Set only when absent, so a URL already given to the run wins. In that case the request
        // goes elsewhere, and takeRequest below returns null after 5 seconds.
        if (System.getProperty("iplay.url.config") == null) {
            System.setProperty("iplay.url.config", server.url("/").toString());
        }

        // toBlocking().first() waits for the Observable's first emission, so every assertion after
        // it runs once the reply has been parsed.
        ResultCode code = RetrofitFactory.getDefaultApi().getIplibMusic().toBlocking().first();

        assertEquals(1, code.getResult());
        // Waits at most 5 seconds. A null here means the call never reached this server.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/isInIplibMusic", request.getPath());
        // sub-id, application-name and package-name are compared exactly. lang, sign and
        // app-version-code are only checked for presence.
        assertEquals("7", request.getHeader("sub-id"));
        assertEquals("offlinemusic", request.getHeader("application-name"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), request.getHeader("package-name"));
        assertNotNull(request.getHeader("lang"));
        assertNotNull(request.getHeader("sign"));
        assertNotNull(request.getHeader("app-version-code"));
    }
}
