/*
 * Measures the screen and converts dp to pixels, taking metrics from the context given to
 * setContext, else AppContext.get(), else the system resources. Width and height come from the
 * real display metrics once and stay cached, and getDimens derives the float player's size from
 * them.
 */
package offline.music.free.music.trending.iplay.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import offline.music.free.music.trending.iplay.data.FloatPair;

/**
 * Screen sizes and dp conversion from the application's display metrics.
 */
public class DisplayUtil {

    /**
     * Stores the application context, so this static field keeps no activity alive.
     */
    private static Context context;

    /**
     * Zero means not measured yet. Once a positive value is stored it is returned as is, so later
     * size changes are not seen.
     */
    private static int screenWidth;
    private static int screenHeight;

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    private static Context context() {
        return context != null ? context : AppContext.get();
    }

    private static DisplayMetrics metrics() {
        Context ctx = context();
        if (ctx == null) {
            return Resources.getSystem().getDisplayMetrics();
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(dm);
            return dm;
        }
        return ctx.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        if (screenWidth <= 0) {
            screenWidth = metrics().widthPixels;
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight <= 0) {
            screenHeight = metrics().heightPixels;
        }
        return screenHeight;
    }

    public static int getStatusBarHeight() {
        Context ctx = context();
        Resources res = ctx != null ? ctx.getResources() : Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 24 dp when the framework has no such dimen.
        return id > 0 ? res.getDimensionPixelSize(id) : dpToPx(24f);
    }

    public static int dpToPx(float dp) {
        Context ctx = context();
        float density = ctx != null ? ctx.getResources().getDisplayMetrics().density
                : Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5
        // px.
        return (int) (dp * density + 0.5f);
    }

    /** The float player's size: half the short screen side wide, 16:9. */
    public static FloatPair getDimens() {
        // On a 1080x1920 screen the width is 1080 / 2 = 540 and the height is 540 * 9 / 16 =
        // 303.75.
        float width = Math.min(getScreenWidth(), getScreenHeight()) / 2f;
        FloatPair pair = new FloatPair();
        pair.first = width;
        pair.second = width * 9f / 16f;
        return pair;
    }
}
