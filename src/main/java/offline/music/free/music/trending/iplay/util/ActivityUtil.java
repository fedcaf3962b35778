/*
 * Static helpers for activity windows: unwrapping a context to its activity, setting or clearing
 * the full-screen and keep-screen-on window flags, switching the decor view's system-bar flags,
 * and scaling a colour's alpha. None of them keeps state.
 */
package offline.music.free.music.trending.iplay.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Finding the activity behind a context, and full-screen window settings.
 */
public class ActivityUtil {

    /** The activity the context is or wraps; null for an application or service context. */
    public static Activity getActivity(Context context) {
        // Walks the ContextWrapper chain; a null context or a null base ends the loop and yields
        // null.
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper that returns itself as its base would loop forever, so it ends the search
            // instead.
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    /** Full-screen window (no status bar) and, if asked, the screen kept on. */
    public static void setupFullScreen(Activity activity, boolean fullScreen, boolean keepScreenOn) {
        Window window = activity.getWindow();
        // Each flag is either set or cleared, so a later call with false undoes an earlier true.
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Hides the status and navigation bars; a swipe shows them for a moment. */
    public static void hideSystemBars(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The LAYOUT flags lay content out as if the bars were hidden, so it does not jump when a
        // swipe shows them; IMMERSIVE_STICKY hides them again without help.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Clears the system UI flags, so the bars come back. */
    public static void resetSystemUi(Activity activity) {
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this also clears the layout flags that hideSystemBars
        // set.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /** The colour with its opacity scaled by fraction (0 transparent .. 1 as given). */
    public static int blendColor(int color, float fraction) {
        // The fraction is clamped to 0..1 and the alpha cast truncates: an opaque colour (alpha
        // 255) at 0.5 gets alpha 127, and at 1.5 it stays 255.
        float f = Math.max(0f, Math.min(1f, fraction));
        return Color.argb((int) (Color.alpha(color) * f), Color.red(color), Color.green(color), Color.blue(color));
    }
}
