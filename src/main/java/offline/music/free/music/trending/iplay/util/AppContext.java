/*
 * Finds the running Application through reflection on the framework's ActivityThread, so static
 * code can reach a Context. Callers must handle null, which every accessor returns when the lookup
 * fails.
 */
package offline.music.free.music.trending.iplay.util;

import android.app.Application;
import android.content.Context;

/**
 * The application context, for code that has none at hand. get(), getContext() and getInstance()
 * are the same context.
 */
public class AppContext {

    public static Context get() {
        Application app = currentApplication();
        return app == null ? null : app.getApplicationContext();
    }

    public static Context getContext() {
        return get();
    }

    public static Context getInstance() {
        return get();
    }

    /** The process's Application object (ActivityThread keeps the one the app runs in). */
    private static Application currentApplication() {
        // Each call repeats the reflective lookup. Any failure, such as the hidden method being
        // absent, is swallowed and gives null.
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
