/*
 * Answers questions about the running process, the app's package and signature, and the device's
 * lock, network, data-saver, battery and layout-direction state, each read fresh from a system
 * service or PackageManager. isWifiOnlyBlocked combines AppPrefs with NetworkUtils's type code,
 * and pickImage hands its result to the fragment's onActivityResult.
 */
package offline.music.free.music.trending.iplay.util;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;

import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;

/**
 * Facts about the device, the system and this app's package.
 */
public class SystemUtils {

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            // From API 28 the process name is available directly; before that it is found by
            // matching this pid among the running processes.
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // Returns null when no running process has this pid or the service is unavailable.
        return null;
    }

    public static String getVersionName() {
        Context context = AppContext.get();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // A failed lookup gives an empty name rather than an exception.
            return "";
        }
    }

    /** SHA-1 of the package's first signing certificate, upper-case hex ("" when unknown). */
    public static String getSignature(String packageName, Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first certificate is hashed. A SHA-1 digest is 20 bytes, so the result is
            // 40 hex characters.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking makes each byte 0..255, so byte -1 prints "FF" and byte 10 prints "0A".
                sb.append(String.format(Locale.US, "%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Opens the picker for an image; the result comes back to the fragment with request code 1003. */
    public static void pickImage(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            fragment.startActivityForResult(intent, 1003);
        } catch (Exception e) {
            // Without a matching app the exception is printed and no result comes back.
            e.printStackTrace();
        }
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        // From Android 8.0 the system lists only the caller's own services, which is enough here
        // because a match must belong to this package.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) return false;
        for (ActivityManager.RunningServiceInfo info : services) {
            // Both the class name and the package must match, so a service of another app with the
            // same name does not count.
            if (info.service != null && serviceClass.getName().equals(info.service.getClassName())
                    && context.getPackageName().equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /** Online video is set to Wi-Fi only and the device is on mobile data. */
    public static boolean isWifiOnlyBlocked(Context context) {
        // 4 is NetworkUtils's mobile data type, so Wi-Fi, Ethernet and no network are never
        // blocked.
        return AppPrefs.isVideoWifiOnly() && NetworkUtils.getNetworkType(context) == 4;
    }

    /** The system's data saver blocks this app's background data on the current metered network. */
    public static boolean isMobileDataBlocked(Context context) {
        if (Build.VERSION.SDK_INT < 24) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only a metered network with data saver enabled for this app counts; a whitelisted app or
        // an unmetered network is not blocked.
        return cm != null && cm.isActiveNetworkMetered()
                && cm.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }

    /** The system lets the app keep running in the background (not battery-optimized). */
    public static boolean canPlayInBackground(Context context) {
        // Before API 23 there is no battery optimization, so background play is assumed allowed; a
        // missing PowerManager is treated the same way.
        if (Build.VERSION.SDK_INT < 23) return true;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm == null || pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static boolean isRtl() {
        // Uses the default locale's script direction, for example true for Arabic or Hebrew.
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
