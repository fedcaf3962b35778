/*
 * Returns TYPE_APPLICATION_OVERLAY from Android 8.0, where apps can no longer use the older phone
 * type for overlays, and TYPE_PHONE before that.
 */
package offline.music.free.music.trending.iplay.util;

import android.os.Build;
import android.view.WindowManager;

/**
 * The window type of windows drawn over other apps on this Android version.
 */
public class OverlayWindowType {

    @SuppressWarnings("deprecation")
    public static int getWindowTypeForSdk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        return WindowManager.LayoutParams.TYPE_PHONE;
    }
}
