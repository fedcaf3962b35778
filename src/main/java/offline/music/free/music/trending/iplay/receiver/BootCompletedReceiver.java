/*
 * Starts the playback service once the device finishes booting, with an action chosen by platform
 * version.
 */
package offline.music.free.music.trending.iplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.android.common.log.Logger;

import offline.music.free.music.trending.iplay.service.PlayService;

public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(Intent.ACTION_BOOT_COMPLETED, action)) {
            // On Android N and later the service gets an empty action; earlier versions get the
            // protect-service action. Broadcasts other than boot completed are ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                PlayService.startWithAction(context, "");
            } else {
                PlayService.startWithAction(context, "offline.music.free.music.trending.iplay.ACTION_PROTECT_SERVICE");
            }

            Logger.log(BootCompletedReceiver.class.getSimpleName(), "boot completed");
        }
    }
}
