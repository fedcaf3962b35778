/*
 * Lazily builds and caches two Retrofit services for the same interface, one per API base URL,
 * each with its own OkHttp client. Calls return Rx observables through the RxJava call adapter,
 * and JSON bodies are parsed with Gson.
 */
package offline.music.free.music.trending.iplay.soundcloud;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

public class SoundCloudClient {
    private static SoundCloudService apiV1;
    private static SoundCloudService apiV2;

    /**
     * synchronized makes concurrent first calls build a single instance; later calls return the
     * cached one.
     */
    public static synchronized SoundCloudService getApiV1() {
        if (apiV1 == null) {
            // The base URL comes from the system property when it is set, else the default.
            // Endpoint paths start with a slash, so Retrofit resolves them against the host root.
            apiV1 = new Retrofit.Builder()
                    .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                    .baseUrl(System.getProperty("iplay.url.soundcloud_v1", "http://api.soundcloud.com"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(buildHttpClient())
                    .build()
                    .create(SoundCloudService.class);
        }
        return apiV1;
    }

    public static synchronized SoundCloudService getApiV2() {
        if (apiV2 == null) {
            apiV2 = new Retrofit.Builder()
                    .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                    .baseUrl(System.getProperty("iplay.url.soundcloud_v2", "https://api-v2.soundcloud.com"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(buildHttpClient())
                    .build()
                    .create(SoundCloudService.class);
        }
        return apiV2;
    }

    /**
     * Connect and read timeouts are 600 seconds each; BASIC logging records request and response
     * lines only, without headers or bodies.
     */
    private static OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return builder
                .connectTimeout(600L, TimeUnit.SECONDS)
                .readTimeout(600L, TimeUnit.SECONDS)
                .addInterceptor(new okhttp3.logging.HttpLoggingInterceptor().setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC))
                .build();
    }
}
