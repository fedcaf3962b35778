/*
 * Base type for ad modules that ModuleCache creates and ModuleManager or ModuleScheduler show. It
 * holds the resource parameter array, a tag, the caller's listener and the readiness flags. The
 * view and lifecycle hooks are empty here, so each subclass overrides only the steps it needs.
 */
package offline.music.free.music.trending.iplay.ads.base;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseModule {
    protected String tag;
    protected String[] params;
    protected Listener listener;
    protected boolean ready = true;
    protected boolean forced = false;
    public long duration;

    public long getDuration() {
        return duration;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setParams(String[] params) {
        this.params = params;
    }

    public void setTag(String mTag) {
        this.tag = mTag;
    }

    /**
     * The module counts as ready while ready is true, which is its starting value, or while forced
     * is set; this class has no setter for either, so only subclasses change them.
     */
    public boolean isReady() {
        return ready || forced;
    }

    public void initContext(Context context) {

    }

    public void release() {

    }

    public void attachView(ViewGroup parentView) {

    }

    public void show() {

    }

    public abstract boolean isLoaded();

    /**
     * Every callback has an empty body, so callers override only the events they care about, as
     * ModuleScheduler does with onShow.
     */
    public static class Listener {

        public void onStart() {

        }

        public void onShow() {

        }

        public void onClick() {

        }

        public void onClose() {

        }

        public void onDismiss() {
        }
    }
}
