package offline.music.free.music.trending.iplay.soundcloud;

import d.x;

import g.a.a.i;
import g.n;

import java.util.concurrent.TimeUnit;

public class SoundCloudClient {
    private static SoundCloudService apiV1;
    private static SoundCloudService apiV2;

    /**
     * Built on first use and then shared. Synchronized so that two first calls can't build two
     * services.
     */
    public static synchronized SoundCloudService getApiV1() {
        if (apiV1 == null) {
            // Version 1 goes over plain http, while version 2 uses https.
            apiV1 = new n.a_2()
                    .a(g.b.a.a_2.a())
                    .a("http://api.soundcloud.com")
                    .a(i.a())
                    .a(buildHttpClient())
                    .a()
                    .a(SoundCloudService.class);
        }
        return apiV1;
    }

    public static synchronized SoundCloudService getApiV2() {
        if (apiV2 == null) {
            apiV2 = new n.a_2()
                    .a(g.b.a.a_2.a())
                    .a("https://api-v2.soundcloud.com")
                    .a(i.a())
                    .a(buildHttpClient())
                    .a()
                    .a(SoundCloudService.class);
        }
        return apiV2;
    }

    /**
     * Each API gets a client of its own. Both timeouts are 600 seconds (ten minutes), and logging
     * is at BASIC level.
     */
    private static x buildHttpClient() {
        x.a_2 builder = new x.a_2();
        return builder
                .b(600L, TimeUnit.SECONDS)
                .a(600L, TimeUnit.SECONDS)
                .a(new d.b.a_2().a(d.b.a_2.a_3.BASIC))
                .a();
    }
}
