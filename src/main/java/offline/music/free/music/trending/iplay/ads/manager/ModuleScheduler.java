/*
 * Shows ScheduledModule ads through the shared ModuleCache, keyed by resource id, along the same
 * load, check and attach path as ModuleManager. showScheduled attaches a listener that dismisses
 * the module on its first onShow, so each scheduled module is shown once and then evicted. refresh
 * calls show again only on a module that is cached and loaded.
 */
package offline.music.free.music.trending.iplay.ads.manager;

import android.content.Context;

import offline.music.free.music.trending.iplay.ads.AdEnableHelper;
import offline.music.free.music.trending.iplay.ads.base.BaseModule;
import offline.music.free.music.trending.iplay.ads.modules.ScheduledModule;

public class ModuleScheduler {

    private static class Holder {
        private static ModuleScheduler instance = new ModuleScheduler();
    }

    public static ModuleScheduler getInstance() {
        return Holder.instance;
    }

    /**
     * resId is final because the anonymous listener captures it and later passes it to dismiss.
     */
    public void showScheduled(Context context, final int resId, int moduleType) {
        showWithListener(context, resId, new BaseModule.Listener() {
            @Override
            public void onShow() {
                super.onShow();
                // Dismissing inside onShow removes the module from the cache and releases it, so
                // the next call for this id loads a new instance.
                dismiss(resId);
            }
        }, moduleType);
    }

    public boolean showWithListener(Context context, int resId, BaseModule.Listener listener, int moduleType) {
        BaseModule module = null;
        switch (moduleType) {
            // 0表示不展示
            case 0:
                return false;
            case 1:
                module = ModuleCache.getInstance().loadModule(context, ScheduledModule.class, resId);
                break;
            default:
                module = ModuleCache.getInstance().loadModule(context, ScheduledModule.class, resId);
                break;
        }
        // The method returns false for type 0, for a null module, or for a module that is not
        // ready and whose duration AdEnableHelper rejects.
        if (null == module || (!module.isReady() && !AdEnableHelper.isEnabled(module.getDuration()))) return false;
        module.setListener(listener);
        module.initContext(context);
        return true;
    }

    /**
     * This does nothing when the id is not cached or the module reports that it has not loaded.
     */
    public void refresh(int resId) {
        BaseModule module = ModuleCache.getInstance().getModule(resId);
        if (null != module && module.isLoaded()) {
            module.show();
        }
    }


    public boolean dismiss(int resId) {
        // Removing the module first means a second dismiss for the same id finds nothing and
        // returns false.
        BaseModule module = ModuleCache.getInstance().removeModule(resId);
        if (null != module) {
            module.setListener(null);
            module.release();
            return true;
        }
        return false;
    }

}
