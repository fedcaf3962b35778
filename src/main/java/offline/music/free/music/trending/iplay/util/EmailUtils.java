/*
 * Starts a chooser for a mailto intent whose subject is the feedback string, and does nothing for
 * a missing or finishing activity.
 */
package offline.music.free.music.trending.iplay.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Opens the user's mail app with a new mail to the given address.
 */
public class EmailUtils {

    public static void sendEmail(Activity activity, String address) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.me_feedback));
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.me_feedback)));
        } catch (Exception e) {
            // A failure to start the chooser is only printed, so the caller sees no error.
            e.printStackTrace();
        }
    }
}
