/*
 * Shows and hides ManagedModule ads through the shared ModuleCache, keyed by the resource id of
 * their parameter array. Showing loads or reuses the module, checks whether it may show, and then
 * attaches the caller's listener and context. Hiding removes the module from the cache, so the
 * next showModule call for that id builds a fresh instance.
 */
package offline.music.free.music.trending.iplay.ads.manager;

import android.content.Context;

import offline.music.free.music.trending.iplay.ads.AdEnableHelper;
import offline.music.free.music.trending.iplay.ads.base.BaseModule;
import offline.music.free.music.trending.iplay.ads.modules.ManagedModule;

public class ModuleManager {

    private static class Holder {
        private static ModuleManager instance = new ModuleManager();
    }

    public static ModuleManager getInstance() {
        return Holder.instance;
    }

    /**
     * Type 0 returns false without touching the cache, and every other value, for example 2, loads
     * the module exactly as 1 does.
     */
    public boolean showModule(Context context, int resId, BaseModule.Listener listener, int moduleType) {
        BaseModule module = null;
        switch (moduleType) {
            // 0表示不展示
            case 0:
                return false;
            case 1:
                module = ModuleCache.getInstance().loadModule(context, ManagedModule.class, resId);
                break;
            default:
                module = ModuleCache.getInstance().loadModule(context, ManagedModule.class, resId);
                break;
        }
        // A module that is not ready can still pass when AdEnableHelper allows its duration; the
        // listener is attached only after this check passes.
        if (null == module || (!module.isReady() && !AdEnableHelper.isEnabled(module.getDuration()))) return false;
        module.setListener(listener);
        module.initContext(context);
        return true;
    }


    public boolean hideModule(int resId) {
        // The listener is detached before release, so the module no longer holds the caller's
        // callbacks once it leaves the cache.
        BaseModule module = ModuleCache.getInstance().removeModule(resId);
        if (null != module) {
            module.setListener(null);
            module.release();
            return true;
        }
        return false;
    }

    public BaseModule getModule(int resId) {
        return ModuleCache.getInstance().getModule(resId);
    }
}
