/*
 * Sends taps on app notifications to a screen chosen by the intent's "extra" string.
 * Scheduled-notification extras open a main page and then record the click with
 * NotificationScheduler. The scan extra opens the local music list inside a titled fragment host.
 * The two download extras open the liked-music screen with a bundle taken from the intent. Unknown
 * extras fall to the default branch and do nothing.
 */
package offline.music.free.music.trending.iplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.CommonTitleFragment;
import offline.music.free.music.trending.iplay.main.fragment.LocalMusicFragment;
import offline.music.free.music.trending.iplay.notification.NotificationScheduler;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.Navigator;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // A switch on a null String throws, so a missing or empty extra returns here before the
        // switch.
        String extra = intent.getStringExtra("extra");
        if (TextUtils.isEmpty(extra)) {
            return;
        }

        switch (extra) {
            case "extra_scan_music":
                // Navigation uses the application context from AppContext rather than the
                // receiver's context.
                Navigator.showFragment(AppContext.get(),
                        CommonTitleFragment.class,
                        CommonTitleFragment.buildArguments(LocalMusicFragment.class,
                                R.string.play_list_local_music));
                break;
            case "extra_notify_8":
                Navigator.openMainPage(AppContext.get(), "MAIN_DAILY", 3);
                NotificationScheduler.getInstance().recordClick();
                break;
            case "extra_notify_15":
                Navigator.openMainPage(AppContext.get(), "MAIN_HOT_SONGS", 4);
                NotificationScheduler.getInstance().recordClick();
                break;
            case "extra_notify_18":
                // The page key comes from the intent's KEY_MAIN_PAGE extra instead of a fixed
                // constant, so the sender chooses the page for this notification.
                Navigator.openMainPage(AppContext.get(), intent.getStringExtra("KEY_MAIN_PAGE"), 5);
                NotificationScheduler.getInstance().recordClick();
                break;
            case "extra_notify_21":
                Navigator.openMainPage(AppContext.get(), "MAIN_SOFT_RELAXING", 6);
                NotificationScheduler.getInstance().recordClick();
                break;
            case "extra_notify_24":
                Navigator.openMainPage(AppContext.get(), "MAIN_ARTISTS", 7);
                NotificationScheduler.getInstance().recordClick();
                break;
            case "extra_notify_48":
                Navigator.openMainPage(AppContext.get(), "MAIN_HOT_SONGS", 8);
                NotificationScheduler.getInstance().recordClick();
                break;
            case "downloading":
                // getParcelableExtra returns null when FRAGMENT_BUNDLE is absent, so
                // openLikedMusic may receive a null bundle.
                Bundle downloadingBundle = (Bundle) intent.getParcelableExtra("FRAGMENT_BUNDLE");
                // true here and false in the downloaded branch is the only difference between the
                // two download cases.
                Navigator.openLikedMusic(context, downloadingBundle, true);
                break;
            case "downloaded":
                Bundle downloadedBundle = (Bundle) intent.getParcelableExtra("FRAGMENT_BUNDLE");
                Navigator.openLikedMusic(context, downloadedBundle, false);
                break;
            default:
                break;
        }
    }
}
