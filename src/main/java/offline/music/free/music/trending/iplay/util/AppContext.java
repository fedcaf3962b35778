package offline.music.free.music.trending.iplay.util;

import android.app.Application;
import android.content.Context;

import offline.music.free.music.trending.iplay.application.HelloFreeMusicApplication;

/**
 * The application context, for code that has none at hand. get(), getContext() and getInstance()
 * are the same context.
 */
public class AppContext {

    private static Context context;

    public static Context get() {
        if (context == null) {
            Application app = HelloFreeMusicApplication.getInstance();
            if (app == null) {
                app = currentApplication();
            }
            if (app != null) {
                context = app.getApplicationContext();
            }
        }
        return context;
    }

    public static Context getContext() {
        return get();
    }

    public static Context getInstance() {
        return get();
    }

    /** The process's Application when the app class has not started (a host that runs a plain Application). */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
