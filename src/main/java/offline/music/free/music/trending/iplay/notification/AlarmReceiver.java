/*
 * Receives the alarm broadcast with the action that AlarmHelper uses to schedule and cancel
 * alarms, then uses the NOTIFY_TYPE extra to pick one of the reminder tasks held in
 * NotifyManagerHolder and show it.
 */
package offline.music.free.music.trending.iplay.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver for notification alarms.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent.getAction().equals("music.musik.musi.offlinemusic.offline.iplay.ACTION_ALARM_OPEN")) {
            // A missing extra reads as -1, which, like any value outside 3 to 8, matches no case,
            // so nothing is shown. For example, NOTIFY_TYPE 5 runs typeFiveNotifier.show().
            switch (intent.getIntExtra("NOTIFY_TYPE", -1)){
                case 3:
                    NotifyManagerHolder.typeThreeNotifier.show();
                    break;
                case 4:
                    NotifyManagerHolder.typeFourNotifier.show();
                    break;
                case 5:
                    NotifyManagerHolder.typeFiveNotifier.show();
                    break;
                case 6:
                    NotifyManagerHolder.typeSixNotifier.show();
                    break;
                case 7:
                    NotifyManagerHolder.typeSevenNotifier.show();
                    break;
                case 8:
                    NotifyManagerHolder.typeEightNotifier.show();
                    break;
            }
        }
    }
}
