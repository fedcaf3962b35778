/*
 * Sends plain text through a chooser titled with the app_share string, after putting the package
 * name into the link placeholders.
 */
package offline.music.free.music.trending.iplay.util;

import android.app.Activity;
import android.content.Intent;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Shares text through the system chooser.
 */
public class ShareUtils {

    public static void share(Activity activity, String text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The callers' share links name the app by a placeholder (YOUR_APP_ID or APP_ID_PLACEHOLDER): the app's
        // package name goes in its place.
        if (text != null) {
            text = text.replace("YOUR_APP_ID", activity.getPackageName()).replace("APP_ID_PLACEHOLDER", activity.getPackageName());
        }
        // A null text is put as it is, without any replacement.
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_share)));
        } catch (Exception e) {
            // A failure to start the chooser is only printed.
            e.printStackTrace();
        }
    }
}
