/*
 * Process-wide registry that maps a string-array resource id to one ad module instance. loadModule
 * creates the module by reflection the first time an id is seen, then re-reads the resource array
 * on every call and passes it to the module. ModuleManager and ModuleScheduler share this map, so
 * for a given id whichever class was asked for first is the instance both of them receive.
 */
package offline.music.free.music.trending.iplay.ads.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import offline.music.free.music.trending.iplay.ads.AdUnitIdResolver;
import offline.music.free.music.trending.iplay.ads.base.BaseCache;
import offline.music.free.music.trending.iplay.ads.base.BaseModule;

public class ModuleCache extends BaseCache<BaseModule, Integer> {

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation happen once.
     */
    private static class Holder {
        private static ModuleCache instance = new ModuleCache();
    }

    public static ModuleCache getInstance() {
        return Holder.instance;
    }

    private Map<Integer, BaseModule> modules = new HashMap<>();

    /**
     * The class argument is used only when the id has no entry yet; later calls return the cached
     * module even when clz names another class.
     */
    public BaseModule loadModule(Context context, Class<?> clz, Integer resId) {
        BaseModule module = getModule(resId);
        if (module == null) {
            try {
                // This needs an accessible no-argument constructor; if it fails, the trace is
                // printed and null is returned before anything is cached.
                module = (BaseModule) clz.newInstance();
                module.setTag("");
                modules.put(resId, module);
            } catch (InstantiationException ex) {
                ex.printStackTrace();
                return module;
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
                return module;
            }
        }
        if (context != null && clz != null) {
            // The array must hold at least three items, because index 0 and index 2 are read; a
            // shorter array throws ArrayIndexOutOfBoundsException.
            String[] params = context.getResources().getStringArray(resId);
            module.setParams(params);
            String newUnitId = AdUnitIdResolver.getInstance().resolve(params[0], params[2]);
            // This overwrites the unit id after setParams, and setParams keeps the same array
            // reference, so the module sees the resolved id.
            params[2] = newUnitId;
        }
        return module;
    }

    public BaseModule getModule(Integer resId) {
        if (modules == null) modules = new HashMap<>();
        return modules.get(resId);
    }

    public BaseModule removeModule(Integer resId) {
        if (modules == null) return null;
        return modules.remove(resId);
    }
}
