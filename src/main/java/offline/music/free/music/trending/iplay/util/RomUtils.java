/*
 * Tells four vendor ROMs apart using the build fields and vendor system properties; a property
 * that cannot be read counts as absent.
 */
package offline.music.free.music.trending.iplay.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Vendor ROMs that, before Android 6.0, keep the overlay permission on their own settings page:
 * first MIUI (Xiaomi), second Flyme (Meizu), third EMUI (Huawei), fourth 360 OS (Qiku).
 */
public class RomUtils {

    public static boolean isFirstSpecialRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isSecondSpecialRom() {
        String display = Build.DISPLAY;
        // Matches the ROM name inside the display build string, ignoring case, or else the
        // manufacturer.
        return (display != null && display.toLowerCase().contains("flyme"))
                || "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isThirdSpecialRom() {
        // Either the manufacturer or a non-empty version property is enough.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER)
                || !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    public static boolean isFourthSpecialRom() {
        String manufacturer = Build.MANUFACTURER;
        // These are substring checks, so any manufacturer string containing either token matches.
        return manufacturer != null && (manufacturer.toLowerCase().contains("qiku")
                || manufacturer.toLowerCase().contains("360"));
    }

    private static String getSystemProperty(String name) {
        try {
            // SystemProperties is a hidden framework class, so it is reached by reflection. Any
            // failure returns null, which isEmpty treats as absent.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }
}
