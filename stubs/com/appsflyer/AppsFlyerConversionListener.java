// Plain stand-in for AppsFlyer's attribution callback (com.appsflyer.AppsFlyerConversionListener), as
// application/HelloFreeMusicApplication implements it.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {

    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> conversionData);

    void onAttributionFailure(String errorMessage);
}
