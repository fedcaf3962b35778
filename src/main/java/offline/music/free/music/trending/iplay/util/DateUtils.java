/*
 * Formats today's date and a given time for display with Android's DateFormat. The date follows
 * the default locale and the time follows the device's 12- or 24-hour setting.
 */
package offline.music.free.music.trending.iplay.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;
import java.util.Locale;

/**
 * The date and time as the lock screen shows them, in the user's locale and 12/24-hour setting.
 */
public class DateUtils {

    /** Today, e.g. "Tuesday, December 15". */
    public static String getDate(Context context) {
        // Asks for a pattern from a skeleton (weekday, month name, day) so the locale decides the
        // order and punctuation.
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEEMMMMd");
        return DateFormat.format(pattern, new Date()).toString();
    }

    /** The time of day, e.g. "14:05" or "2:05". */
    public static String getTime(Context context, long millis) {
        // The 12-hour pattern has no AM/PM marker, so 14:05 shows as "2:05".
        String pattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm";
        return DateFormat.format(pattern, millis).toString();
    }
}
