/*
 * Builds and memoises the Retrofit implementations of MusicApi as five lazily created singletons.
 * Each has its own OkHttpClient with 15-second connect and read timeouts and a ParamsInterceptor,
 * and they differ in base URL, logging level, call adapter and on-disk caching. Every base URL is
 * read from a system property with a built-in default when the instance is first built. The two
 * Context-taking getters share one disk cache, and getCachedApi also rewrites response cache
 * headers so endpoint max-age annotations take effect and offline reads fall back to stored data.
 * All getters are static synchronized, so concurrent first calls still build one instance each.
 */
package offline.music.free.music.trending.iplay.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.net.ApiCallAdapterFactory;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import offline.music.free.music.trending.iplay.network.ParamsInterceptor;
import offline.music.free.music.trending.iplay.util.NetworkUtils;

public class RetrofitFactory {

    /**
     * Each field is filled on the first call to its getter and reused afterwards; nothing here
     * resets them.
     */
    private static MusicApi cachedApi;
    private static MusicApi contextApi;
    private static MusicApi plainApi;
    private static MusicApi sharedApi;
    private static MusicApi mainApi;
    /**
     * A single Cache object, so both caching clients use the same directory through one instance,
     * as OkHttp expects for a shared cache directory.
     */
    private static Cache requestCache;

    /**
     * Only the first caller's context decides the location, cacheDir/soundmusic/request, capped at
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private static synchronized Cache getRequestCache(Context context) {
        if (requestCache == null) {
            requestCache = new Cache(new File(context.getCacheDir(), "/soundmusic/request/"), 10 * 1024 * 1024);
        }
        return requestCache;
    }

    /**
     * Logs at BASIC level (request and response lines) and stores responses in the shared cache
     * according to the server's own headers, because no CacheInterceptor rewrites them on this
     * client.
     */
    public static synchronized MusicApi getContextApi(Context context) {
        if (contextApi == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new ParamsInterceptor())
                    .addInterceptor(new okhttp3.logging.HttpLoggingInterceptor().setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC))
                    .cache(getRequestCache(context))
                    .build();

            contextApi = new Retrofit.Builder()
                    .addCallAdapterFactory(ApiCallAdapterFactory.create())
                    .baseUrl(System.getProperty("iplay.url.api_context", "http://api.music.example/api/offlinemusic/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(MusicApi.class);
        }

        return contextApi;
    }

    /**
     * Has no cache and uses the config base URL, so every call goes to the network.
     */
    public static synchronized MusicApi getDefaultApi() {
        if (plainApi == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new ParamsInterceptor())
                    .addInterceptor(new okhttp3.logging.HttpLoggingInterceptor().setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC))
                    .build();

            plainApi = new Retrofit.Builder()
                    .addCallAdapterFactory(ApiCallAdapterFactory.create())
                    .baseUrl(System.getProperty("iplay.url.config", "http://config.music.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(MusicApi.class);
        }

        return plainApi;
    }

    /**
     * The only client using the stock RxJavaCallAdapterFactory. CacheInterceptor is added twice.
     * As an application interceptor, it redirects offline requests to the cache. As a network
     * interceptor, it makes its rewritten headers the ones OkHttp stores.
     */
    public static synchronized MusicApi getCachedApi(Context context) {
        if (cachedApi == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new ParamsInterceptor())
                    .addInterceptor(new okhttp3.logging.HttpLoggingInterceptor().setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE))
                    .addInterceptor(new CacheInterceptor(context))
                    .addNetworkInterceptor(new CacheInterceptor(context))
                    .cache(getRequestCache(context))
                    .build();

            cachedApi = new Retrofit.Builder()
                    .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                    .baseUrl(System.getProperty("iplay.url.api", "http://api.music.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(MusicApi.class);
        }

        return cachedApi;
    }

    /**
     * Same configuration as getMainApi, but it builds a separate client and instance.
     */
    public static synchronized MusicApi getSharedApi() {
        if (sharedApi == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new ParamsInterceptor())
                    .addInterceptor(new okhttp3.logging.HttpLoggingInterceptor().setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE))
                    .build();

            sharedApi = new Retrofit.Builder()
                    .addCallAdapterFactory(ApiCallAdapterFactory.create())
                    .baseUrl(System.getProperty("iplay.url.api", "http://api.music.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(MusicApi.class);
        }

        return sharedApi;
    }

    public static synchronized MusicApi getMainApi() {
        if (mainApi == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new ParamsInterceptor())
                    .addInterceptor(new okhttp3.logging.HttpLoggingInterceptor().setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE))
                    .build();

            mainApi = new Retrofit.Builder()
                    .addCallAdapterFactory(ApiCallAdapterFactory.create())
                    .baseUrl(System.getProperty("iplay.url.api", "http://api.music.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(MusicApi.class);
        }

        return mainApi;
    }

    /**
     * Keeps the given Context and queries it for connectivity on every request through this
     * interceptor.
     */
    private static class CacheInterceptor implements Interceptor {

        private Context context;

        public CacheInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();

            // without a network, answer only from the cache, accepting entries up to a week stale
            if (!NetworkUtils.isNetworkConnected(context)) {
                // Each cacheControl() call replaces the header, so the request ends up carrying
                // the only-if-cached, week-long max-stale directives.
                Request newRequest = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                CacheControl cacheControl = new CacheControl.Builder()
                        .onlyIfCached()
                        .maxStale(604800, TimeUnit.SECONDS)
                        .build();
                request = newRequest.newBuilder()
                        .cacheControl(cacheControl)
                        .build();
            }

            // When offline and nothing matching is cached, OkHttp answers with a 504 instead of
            // trying the network.
            Response response = chain.proceed(request);

            // These are the request's directives, including any @Headers value from MusicApi. For
            // getCarousels that is max-age=600, so the stored response stays fresh for ten
            // minutes.
            String cacheControl = request.cacheControl().toString();
            if (TextUtils.isEmpty(cacheControl)) {
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .addHeader("Cache-Control", "public, max-age=" + 24 * 3600)
                        .build();
            } else {
                // Otherwise the request's own directives are copied onto the response, replacing
                // whatever Cache-Control the server sent.
                return response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    }
}
