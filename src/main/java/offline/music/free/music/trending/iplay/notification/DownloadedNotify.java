/*
 * Posts a summary notification when downloading ends, built from the two counts in an IntPair.
 * bindViews chooses the icon and the title by which count is zero. A tap sends a
 * NOTIFICATION_CLICK broadcast tagged "downloaded".
 */
package offline.music.free.music.trending.iplay.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.RemoteViews;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.notification.BaseNotification;
import offline.music.free.music.trending.iplay.data.IntPair;

public class DownloadedNotify extends BaseNotification {
    private IntPair downloadStats;

    public DownloadedNotify(Context context, IntPair downloadStats) {
        super(context);
        this.downloadStats = downloadStats;
    }

    @Override
    public void bindViews(RemoteViews views) {
        int resId;
        CharSequence title;
        // The order of the checks decides the case. For first=3, second=0, the completed icon is
        // used with notification_downloaded_one. For first=0, second=2, the error icon is used.
        // For 3 and 2, the info icon is used. When both are 0, the first branch wins and shows the
        // completed icon with 0.
        if (downloadStats.second == 0) {
            resId = R.mipmap.ic_notification_downloaded_completed;
            title = context.getString(R.string.notification_downloaded_one, downloadStats.first);
        } else if (downloadStats.first == 0) {
            resId = R.mipmap.ic_notification_downloaded_error;
            // Only the error and mixed titles pass through Html.fromHtml, so markup in those two
            // strings is rendered.
            title = Html.fromHtml(context.getString(R.string.notification_downloaded_three, downloadStats.second));
        } else {
            resId = R.mipmap.ic_notification_downloaded_info;
            title = Html.fromHtml(context.getString(R.string.notification_downloaded_two, downloadStats.first, downloadStats.second));
        }

        views.setInt(R.id.common_notify_img, "setBackgroundResource", resId);
        views.setTextViewText(R.id.common_notify_title_txt, title);
    }

    @Override
    public PendingIntent getContentIntent(Context context) {
        Intent intent = new Intent("offline.music.free.music.trending.iplay.NOTIFICATION_CLICK");
        intent.putExtra("extra", "downloaded");
        Bundle bundle = new Bundle();
        intent.putExtra("FRAGMENT_BUNDLE", bundle);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 2, so only the
        // latest tap target remains valid.
        return PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.liked_notify_layout;
    }

    @Override
    public int getBigContentLayoutId() {
        return R.layout.liked_notify_layout;
    }
}
