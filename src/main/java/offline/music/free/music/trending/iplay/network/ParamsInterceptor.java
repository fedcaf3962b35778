package offline.music.free.music.trending.iplay.network;

import android.content.Context;

import com.android.business.util.PackageUtils;

import d.aa;
import d.ac;
import d.u;

import java.io.IOException;

import offline.music.free.music.trending.iplay.settings.LanguageManager;
import offline.music.free.music.trending.iplay.util.AppContext;

// Adds app and language headers to every request.
public class ParamsInterceptor implements u {
    /**
     * Header values are computed again on every request, so a language change applies from the
     * next call on.
     */
    @Override
    public ac a(a_2 chain) throws IOException {
        aa original = chain.a();
        Context context = AppContext.get();
        String packageName = context.getPackageName();
        String signHash = PackageUtils
                .hash(PackageUtils.getSignature(context));
        String langCode = LanguageManager.getCurrentLanguage()
                .getCode();
        String versionCode = String.valueOf(PackageUtils.getVersionCode(context, packageName));
        aa.a_2 requestBuilder = original.e()
                .b("lang", langCode)
                .b("sub-id", String.valueOf(7))
                .b("sign", signHash)
                .b("package-name", packageName)
                .b("app-version-code", versionCode)
                .b("application-name", "offlinemusic");
        aa secondRequest = requestBuilder.a();
        // Only the rebuilt request goes down the chain. The original request is never sent.
        return chain.a(secondRequest);
    }
}
