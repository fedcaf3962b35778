/*
 * Shows an ongoing download-progress notification: the title holds the finished and total counts,
 * and the line below holds the current value. It cannot be swiped away or cleared on tap. A tap
 * sends a NOTIFICATION_CLICK broadcast tagged "downloading".
 */
package offline.music.free.music.trending.iplay.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.notification.BaseNotification;
import offline.music.free.music.trending.iplay.data.DownloadProgress;

public class DownloadingNotify extends BaseNotification {
    private DownloadProgress downloadProgress;

    public DownloadingNotify(Context context, DownloadProgress downloadProgress) {
        super(context);
        this.downloadProgress = downloadProgress;
    }

    /**
     * Priority 0, used in place of the base class value.
     */
    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void bindViews(RemoteViews views) {
        int resId = R.mipmap.ic_notification_downloading;
        views.setInt(R.id.common_notify_img, "setBackgroundResource", resId);
        // For example, with finished=2 and total=5, both numbers fill the title string. The
        // content line gets current.
        views.setTextViewText(R.id.common_notify_title_txt, context.getString(R.string.notification_music_downloading_title, downloadProgress.finished, downloadProgress.total));
        views.setTextViewText(R.id.common_notify_content_txt, context.getString(R.string.notification_downloading_content, downloadProgress.current));
    }

    @Override
    public PendingIntent getContentIntent(Context context) {
        Intent intent = new Intent("offline.music.free.music.trending.iplay.NOTIFICATION_CLICK");
        intent.putExtra("extra", "downloading");
        intent.putExtra("FRAGMENT_BUNDLE", new Bundle());
        // This uses the same action as DownloadedNotify's tap intent. PendingIntent matching
        // ignores extras, so request code 3 rather than 2 keeps the two from replacing each other.
        return PendingIntent.getBroadcast(context, 3, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Marked ongoing and not auto-cancel, so the notification stays visible through taps until it
     * is replaced or cancelled.
     */
    @Override
    public boolean isOngoing() {
        return true;
    }

    @Override
    public boolean isAutoCancel() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.liking_notify_layout;
    }

    @Override
    public int getBigContentLayoutId() {
        return R.layout.liking_notify_layout;
    }
}
