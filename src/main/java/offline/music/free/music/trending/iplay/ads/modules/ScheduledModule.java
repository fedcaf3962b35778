/*
 * Reports isLoaded as false every time, so any readiness check made before calling show() on this
 * interstitial module fails.
 */
package offline.music.free.music.trending.iplay.ads.modules;

import offline.music.free.music.trending.iplay.ads.base.BaseModule;

/**
 * Interstitial slot. No ad network is connected: a load never fills, so the module is never
 * loaded, its listener is never started and show() has nothing to show.
 */
public class ScheduledModule extends BaseModule {

    @Override
    public boolean isLoaded() {
        return false;
    }
}
