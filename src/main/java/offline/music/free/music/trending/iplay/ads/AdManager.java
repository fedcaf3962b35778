/*
 * Holds the application context given by init and uses it for every interstitial request, so
 * requests made before init are dropped silently. Each request draws Math.random() against the
 * saved rate. On a hit it asks ModuleScheduler to show the slot named by the id array resource.
 */
package offline.music.free.music.trending.iplay.ads;

import android.app.Application;
import android.content.Context;

import offline.music.free.music.trending.iplay.ads.manager.ModuleScheduler;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/**
 * Entry point for interstitials outside the splash. Each request is made with the probability saved
 * under its rate key (the default when none is saved), through ModuleScheduler.
 */
public class AdManager {

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static class Holder {
        private static AdManager instance = new AdManager();
    }

    public static AdManager getInstance() {
        return Holder.instance;
    }

    private Context context;

    public void init(Application application) {
        context = application.getApplicationContext();
    }

    public void showInterstitial(String rateKey, int adIdsRes, float defaultRate) {
        showInterstitial(rateKey, adIdsRes, defaultRate, false);
    }

    /**
     * @param showIfLoaded when true, an interstitial already loaded for these ids is shown at once.
     */
    public void showInterstitial(String rateKey, int adIdsRes, float defaultRate, boolean showIfLoaded) {
        if (context == null) return;
        // Example: a saved rate of 0.3 lets about 3 in 10 calls through, 0 lets none through, and
        // 1 or more lets all through, since Math.random() is always below 1.
        double rate = (double) PrefsUtils.getFloat2(rateKey, defaultRate);
        if (Math.random() < rate) {
            if (showIfLoaded) {
                ModuleScheduler.getInstance().refresh(adIdsRes);
            }
            ModuleScheduler.getInstance().showScheduled(context, adIdsRes, 1);
        }
    }

    /**
     * Same as showInterstitial with showIfLoaded false.
     */
    public void showAd(String rateKey, int adIdsRes, float defaultRate) {
        showInterstitial(rateKey, adIdsRes, defaultRate);
    }
}
