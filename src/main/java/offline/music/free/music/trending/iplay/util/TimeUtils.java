package offline.music.free.music.trending.iplay.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtils {

    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public static String padZero(int i) {
        if (i >= 0 && i < 10) {
            return "0" + Integer.toString(i);
        } else {
            return i + "";
        }
    }

    public static int hoursOf(long s) {
        return (int) (s / 3600);
    }

    public static int minutesOf(long s) {
        return (int) (s % 3600 / 60);
    }

    public static int secondsOf(long s) {
        return (int) (s % 60);
    }

    public static Date todayStart() {
        GregorianCalendar mCalendar = new GregorianCalendar();
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        return mCalendar.getTime();
    }

    public static String formatTime(String pattern, long milli){
        int seconds = (int) (milli / 1000 % 60);
        int minutes = (int) (milli / (1000 * 60));
        String minute = String.format(Locale.getDefault(), "%02d", minutes);
        String second = String.format(Locale.getDefault(), "%02d", seconds);

        return pattern.replace("mm", minute).replace("ss", second);
    }

    public static String formatMinutesSeconds(long l) {
        return formatTime("mm:ss", l);
    }
}
