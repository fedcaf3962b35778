/*
 * Checks whether the app may draw overlay windows and opens the screen that grants the permission:
 * PermissionsActivity, the system overlay settings from Android 6.0, or one of four vendor
 * permission pages. Every launch goes through startSafely, which turns a failure into a false
 * result instead of a crash. The fourth page uses that result to try a second component.
 */
package offline.music.free.music.trending.iplay.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import offline.music.free.music.trending.iplay.settings.PermissionsActivity;

/**
 * The permission to draw the float player over other apps: checking it and opening the page that
 * grants it (the system page, or the vendor's page on older special ROMs).
 */
public class FloatWindowManager {

    /**
     * volatile makes the instance published by getInstance's double-checked lock fully visible to
     * other threads.
     */
    private static volatile FloatWindowManager instance;

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                // Checked again under the lock, so two threads that both pass the first check
                // still create only one instance.
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    public boolean checkOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        }
        // Before API 23 the permission is granted at install time, so it counts as held.
        return true;
    }

    /** Shows PermissionsActivity, which explains the permission and opens its settings page. */
    public void requestPermission(Context context) {
        Intent intent = new Intent(context, PermissionsActivity.class);
        // NEW_TASK is required when the context is not an activity, such as a service or the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSafely(context, intent);
    }

    public static void openOverlayPermissionPage(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Below API 23 nothing is opened. The package uri makes the settings page show this
            // app directly.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startSafely(context, intent);
        }
    }

    /** MIUI's permission editor. */
    public static void openFirstSpecialRomSettings(Context context) {
        // Passes the package name in the extra the vendor editor reads.
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSafely(context, intent);
    }

    /** Flyme's app security page. */
    public static void openSecondSpecialRomSettings(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
        intent.putExtra("packageName", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSafely(context, intent);
    }

    /** EMUI's float window manager. */
    public static void openThirdSpecialRomSettings(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSafely(context, intent);
    }

    /** 360 OS's app settings. */
    public static void openFourthSpecialRomSettings(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When the settings component cannot be started, the vendor security app's entry screen is
        // tried instead.
        if (!startSafely(context, intent)) {
            intent = new Intent();
            intent.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startSafely(context, intent);
        }
    }

    private static boolean startSafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any exception, for example no activity for the intent or a missing component, is
            // reported as false.
            return false;
        }
    }
}
