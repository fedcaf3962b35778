/*
 * Builds header values from the running app's package name, signing certificate hash, version code
 * and current language. The modified copy of the request is then forwarded down the chain.
 */
package offline.music.free.music.trending.iplay.network;

import android.content.Context;

import com.android.business.util.PackageUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

import offline.music.free.music.trending.iplay.settings.LanguageManager;
import offline.music.free.music.trending.iplay.util.AppContext;

// Adds app and language headers to every request.
public class ParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // All values are read on each request rather than cached, so a language change takes
        // effect on the next call.
        Request original = chain.request();
        Context context = AppContext.get();
        String packageName = context.getPackageName();
        String signHash = PackageUtils
                .hash(PackageUtils.getSignature(context));
        String langCode = LanguageManager.getCurrentLanguage()
                .getShortLanguage();
        String versionCode = String.valueOf(PackageUtils.getVersionCode(context, packageName));
        // header() replaces any existing value under the same name instead of appending a second
        // one.
        Request.Builder requestBuilder = original.newBuilder()
                .header("lang", langCode)
                .header("sub-id", String.valueOf(7))
                .header("sign", signHash)
                .header("package-name", packageName)
                .header("app-version-code", versionCode)
                .header("application-name", "offlinemusic");
        Request secondRequest = requestBuilder.build();
        // The rebuilt request, not the original, is the one passed to the next interceptor.
        return chain.proceed(secondRequest);
    }
}
