package offline.music.free.music.trending.iplay.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.net.ApiCallAdapterFactory;

import d.aa;
import d.ac;
import d.c_2;
import d.d_2;
import d.u;
import d.x;

import g.a.a.i;
import g.n;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import offline.music.free.music.trending.iplay.network.ParamsInterceptor;
import offline.music.free.music.trending.iplay.util.NetworkUtils;

public class RetrofitFactory {

    private static MusicApi cachedApi;
    private static MusicApi contextApi;
    private static MusicApi plainApi;
    private static MusicApi sharedApi;
    private static MusicApi mainApi;

    public static synchronized MusicApi getContextApi(Context context) {
        if (contextApi == null) {
            x okHttpClient = new x.a_2()
                    .b(15, TimeUnit.SECONDS)
                    .a(15, TimeUnit.SECONDS)
                    .a(new ParamsInterceptor())
                    .a(new d.b.a_2().a(d.b.a_2.a_3.BASIC))
                    .a(new c_2(new File(context.getCacheDir(), "/soundmusic/request/"), 10 * 1024 * 1024))
                    .a();

            contextApi = new n.a_2()
                    .a(ApiCallAdapterFactory.create())
                    .a("http://api.music.example/api/offlinemusic/")
                    .a(i.a())
                    .a(okHttpClient)
                    .a()
                    .a(MusicApi.class);
        }

        return contextApi;
    }

    public static synchronized MusicApi getDefaultApi() {
        if (plainApi == null) {
            x okHttpClient = new x.a_2()
                    .b(15, TimeUnit.SECONDS)
                    .a(15, TimeUnit.SECONDS)
                    .a(new ParamsInterceptor())
                    .a(new d.b.a_2().a(d.b.a_2.a_3.BASIC))
                    .a();

            plainApi = new n.a_2()
                    .a(ApiCallAdapterFactory.create())
                    .a("http://config.music.example/")
                    .a(i.a())
                    .a(okHttpClient)
                    .a()
                    .a(MusicApi.class);
        }

        return plainApi;
    }

    public static synchronized MusicApi getCachedApi(Context context) {
        if (cachedApi == null) {
            x okHttpClient = new x.a_2()
                    .b(15, TimeUnit.SECONDS)
                    .a(15, TimeUnit.SECONDS)
                    .a(new ParamsInterceptor())
                    .a(new d.b.a_2().a(d.b.a_2.a_3.NONE))
                    .a(new CacheInterceptor(context))
                    .b(new CacheInterceptor(context))
                    .a(new c_2(new File(context.getCacheDir(), "/soundmusic/request/"), 10 * 1024 * 1024))
                    .a();

            cachedApi = new n.a_2()
                    .a(g.b.a.a_2.a())
                    .a("http://api.music.example/")
                    .a(i.a())
                    .a(okHttpClient)
                    .a()
                    .a(MusicApi.class);
        }

        return cachedApi;
    }

    public static synchronized MusicApi getSharedApi() {
        if (sharedApi == null) {
            x okHttpClient = new x.a_2()
                    .b(15, TimeUnit.SECONDS)
                    .a(15, TimeUnit.SECONDS)
                    .a(new ParamsInterceptor())
                    .a(new d.b.a_2().a(d.b.a_2.a_3.NONE))
                    .a();

            sharedApi = new n.a_2()
                    .a(ApiCallAdapterFactory.create())
                    .a("http://api.music.example/")
                    .a(i.a())
                    .a(okHttpClient)
                    .a()
                    .a(MusicApi.class);
        }

        return sharedApi;
    }

    public static synchronized MusicApi getMainApi() {
        if (mainApi == null) {
            x okHttpClient = new x.a_2()
                    .b(15, TimeUnit.SECONDS)
                    .a(15, TimeUnit.SECONDS)
                    .a(new ParamsInterceptor())
                    .a(new d.b.a_2().a(d.b.a_2.a_3.NONE))
                    .a();

            mainApi = new n.a_2()
                    .a(ApiCallAdapterFactory.create())
                    .a("http://api.music.example/")
                    .a(i.a())
                    .a(okHttpClient)
                    .a()
                    .a(MusicApi.class);
        }

        return mainApi;
    }

    private static class CacheInterceptor implements u {

        private Context context;

        public CacheInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public ac a(u.a_2 chain) throws IOException {
            aa request = chain.a();

            // without a network, answer only from the cache, accepting entries up to a week stale
            if (!NetworkUtils.isNetworkAvailable(context)) {
                aa newRequest = request.e()
                        .a(d_2.b)
                        .a();
                d_2 cacheControl = new d_2.a_2()
                        .b()
                        .a(604800, TimeUnit.SECONDS)
                        .c();
                request = newRequest.e()
                        .a(cacheControl)
                        .a();
            }

            ac response = chain.a(request);

            String cacheControl = request.f().toString();
            if (TextUtils.isEmpty(cacheControl)) {
                return response.i()
                        .b("Pragma")
                        .b("Cache-Control")
                        .a("Cache-Control", "public, max-age=" + 24 * 3600)
                        .a();
            } else {
                return response.i()
                        .b("Cache-Control", cacheControl)
                        .b("Pragma")
                        .a();
            }
        }
    }
}
