/*
 * Reports isLoaded as false every time, so any readiness check made before showing this banner
 * module fails.
 */
package offline.music.free.music.trending.iplay.ads.modules;

import offline.music.free.music.trending.iplay.ads.base.BaseModule;

/**
 * Banner slot. No ad network is connected: a load never fills, so the module is never loaded,
 * its listener is never started and it puts no view in the container it is given.
 */
public class ManagedModule extends BaseModule {

    @Override
    public boolean isLoaded() {
        return false;
    }
}
