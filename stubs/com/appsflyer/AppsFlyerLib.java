// Plain stand-in for the AppsFlyer SDK entry point (com.appsflyer.AppsFlyerLib). Attribution is not rebuilt: nothing
// is sent anywhere, and startTracking reports to the registered listener that no conversion data could be loaded.
package com.appsflyer;

import android.app.Application;

public final class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerConversionListener listener;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener) {
        // devKey is ignored here, unlike the SDK, which uses it to identify the app.
        this.listener = conversionListener;
        return this;
    }

    public void startTracking(Application application) {
        if (listener != null) {
            listener.onInstallConversionFailure("attribution is not available");
        }
    }
}
