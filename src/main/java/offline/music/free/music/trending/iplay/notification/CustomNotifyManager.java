/*
 * Builds and posts the playback notification for the play service. It creates the two RemoteViews
 * and the builder on the calling thread. The cover art comes from a Glide bitmap load and the
 * title and artist text from an Rx pass that ends on the main thread. Each part marks a shared
 * NotifyState as visible or loaded, and showNotification posts only when both flags are set and
 * the state still belongs to the current track.
 */
package offline.music.free.music.trending.iplay.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.android.business.subscriber.BaseSubscriber;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.GlideHelper;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.util.BitmapFilters;
import offline.music.free.music.trending.iplay.util.CoverUrls;
import offline.music.free.music.trending.iplay.util.FileUtils;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;

/**
 * Inherits the service, notification manager, current track, subscription and foreground flag from
 * CustomNotifyManagerBase. attach must have run, or every post is dropped.
 */
public class CustomNotifyManager extends CustomNotifyManagerBase {

    /**
     * Each call builds fresh views and a fresh builder. Because the cover and the text arrive
     * separately, the notification can be posted up to several times per call. Later posts reuse
     * the same builder, so they carry whatever the views hold by then.
     */
    @Override
    public void updateNotification(final Context context,
                                   final Music currentMusic,
                                   final boolean playing,
                                   final boolean removable,
                                   final boolean first,
                                   final boolean forceLoadImage) {
        // These fields must be set before the views are created, because bindActions reads playing
        // to choose the pause or play icon, and showNotification compares each state against
        // currentMusic.
        this.currentMusic = currentMusic;
        this.playing = playing;
        // One state per call. The cover callbacks set visible, the text path sets loaded, and a
        // post needs both.
        final NotifyState state = new NotifyState();
        state.setMusic(currentMusic);

        Intent nullIntent = new Intent(context, MainActivity.class);
        nullIntent.setAction("hello.free.music.offline.trending.music.ACTION_OPEN_PLAY_ACTION");
        nullIntent.setAction(Intent.ACTION_VIEW);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent and
        // swaps in this intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, nullIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        final RemoteViews contentView = createContentView(context);
        final RemoteViews bigContentView = createBigContentView(context);


        // The channel id matches the one attach creates on API 26+. Marking the notification
        // ongoing keeps the user from swiping it away while it is shown.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_notification)
                .setOngoing(true)
                .setCustomBigContentView(bigContentView)
                .setCustomContentView(contentView)
                .setChannelId("music.musik.musi.offlinemusic.offline.iplayMUSIC_CHANNEL_ID")
                .setPriority(4);

        // With no track, the default cover is set at once and visible is raised. The text branch
        // below raises loaded, and its showNotification call is the one that posts.
        if (currentMusic == null) {
            contentView.setImageViewBitmap(R.id.play_notify_cover,
                    BitmapFactory.decodeResource(service.getResources(),
                            R.mipmap.img_notification_default_large_icon));
            bigContentView.setImageViewBitmap(R.id.play_notify_cover,
                    BitmapFactory.decodeResource(service.getResources(),
                            R.mipmap.img_notification_default_large_icon));
            state.setVisible(true);
            showNotification(state, builder);
        } else {
            // Used when a track is liked: it puts the default cover in place and raises visible
            // right away, so the text pass can post before Glide finishes. The loaded cover then
            // replaces it in a later post.
            if (forceLoadImage) {
                contentView.setImageViewBitmap(R.id.play_notify_cover,
                        BitmapFactory.decodeResource(service.getResources(),
                                R.mipmap.img_notification_default_large_icon));
                bigContentView.setImageViewBitmap(R.id.play_notify_cover,
                        BitmapFactory.decodeResource(service.getResources(),
                                R.mipmap.img_notification_default_large_icon));
                state.setVisible(true);
                showNotification(state, builder);
            }

            // Asks for a 92dp bitmap in RGB_565, skipping the memory cache and at low priority.
            // The result arrives through the SimpleTarget callbacks below.
            GlideHelper.with(context.getApplicationContext())
                    .asBitmapRequest()
                    .loadObject(currentMusic == null ? R.mipmap.img_notification_default_large_icon
                    : CoverUrls.getCoverUrl(currentMusic))
                    .applyOptions(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565)
                            .skipMemoryCache(true).override(DisplayUtil.dpToPx(92.0F), DisplayUtil.dpToPx(92.0F))
                            .priority(Priority.LOW))
                    .into(new SimpleTarget<Bitmap>(DisplayUtil.dpToPx(92.0F), DisplayUtil.dpToPx(92.0F)) {
                        @Override
                        public void onResourceReady(Bitmap bitmap,
                                                    Transition<? super Bitmap> transition) {
                            // An unusable bitmap leaves whatever cover the views already hold.
                            // Visible is still raised, so the notification is not held back
                            // waiting for art.
                            if (!BitmapFilters.isUnusable(bitmap)) {
                                contentView.setImageViewBitmap(R.id.play_notify_cover, bitmap);
                                bigContentView.setImageViewBitmap(R.id.play_notify_cover,
                                        Bitmap.createBitmap(bitmap));
                            }
                            state.setVisible(true);
                            showNotification(state, builder);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // On a failed load, the default cover is used, so the notification
                            // still appears with a placeholder image.
                            super.onLoadFailed(errorDrawable);
                            contentView.setImageViewBitmap(R.id.play_notify_cover,
                                    BitmapFactory.decodeResource(context.getResources(),
                                            R.mipmap.img_notification_default_large_icon));
                            bigContentView.setImageViewBitmap(R.id.play_notify_cover,
                                    BitmapFactory.decodeResource(context.getResources(),
                                            R.mipmap.img_notification_default_large_icon));
                            state.setVisible(true);
                            showNotification(state, builder);
                        }
                    });
        }

        // Drops the text subscription from the previous call, so its onNext can no longer write
        // into the earlier views.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        // For an empty notification, the placeholder string goes in the name and the artist line
        // is blanked.
        if (currentMusic == null) {
            contentView.setTextViewText(R.id.play_notify_name,
                    context.getString(R.string.notification_empty_content));
            contentView.setTextViewText(R.id.play_notify_arts, "");
            bigContentView.setTextViewText(R.id.play_notify_name,
                    context.getString(R.string.notification_empty_content));
            bigContentView.setTextViewText(R.id.play_notify_arts, "");
            state.setLoaded(true);
            showNotification(state, builder);
        } else {
            // Emits the single track on the io scheduler and delivers it on the main thread. The
            // RemoteViews text and the post therefore happen on the main thread.
            subscription = rx.Observable.just(currentMusic)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<Music>() {

                        @Override
                        public void onNext(Music v) {
                            super.onNext(v);

                            String title = v.getShowTitle();
                            String album = v.getAlbum() != null ? v.getAlbum()
                                    : null;
                            String artist = v.getArtistName();
                            String artistAlbum = FileUtils.formatArtistAlbum(artist, album);

                            // Drop a leading space from the title
                            if (!TextUtils.isEmpty(title) && title.startsWith(" ")
                                    && title.length() >= 2) {
                                // The length check keeps a title that is a lone space unchanged.
                                // For example, " Song" becomes "Song", while " " stays " ".
                                title = title.substring(1);
                            }

                            contentView.setTextViewText(R.id.play_notify_name,
                                    title);
                            contentView.setTextViewText(R.id.play_notify_arts,
                                    artistAlbum);
                            bigContentView.setTextViewText(R.id.play_notify_name,
                                    title);
                            bigContentView.setTextViewText(R.id.play_notify_arts,
                                    artistAlbum);

                            state.setLoaded(true);
                            showNotification(state, builder);
                        }
                    });
        }
    }

    /**
     * The cover and the text can finish in either order. Whichever part sets the second flag makes
     * the call that actually posts.
     */
    private void showNotification(final NotifyState state, final NotificationCompat.Builder builder) {
        // Only show once the cover and the texts are both ready and the service is attached.
        if (service == null || !state.isVisible() || !state.isLoaded()) {
            return;
        }

        //Ignore mismatched notification updates.
        if (state.getMusic() != null && !state.getMusic().equals(currentMusic)) {
            return;
        }

        // The first post promotes the service to the foreground with id 1. Later posts reuse id 1
        // through the notification manager to replace the same notification. The flag is set
        // before the try, so it stays true even if startForeground throws.
        if (!foregroundStarted) {
            foregroundStarted = true;
            try {
                service.startForeground(1, builder.build());
            } catch (RuntimeException ignored) {

            }
        } else {
            try {
                notificationManager.notify(1, builder.build());
            } catch (IllegalStateException ignored) {

            }
        }
    }

    /**
     * All three broadcasts use request code 1, but each has a different action, so they stay
     * distinct PendingIntents. They are received by the base class's onReceive, which attach
     * registers for these actions.
     */
    private void bindActions(final Context context, final RemoteViews contentView) {
        final PendingIntent actionPlayPause = PendingIntent.getBroadcast(context, 1,
                new Intent("music.musik.musi.offlinemusic.offline.iplay.notification.ACTION_PLAY_PAUSE"),
                PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent actionNext = PendingIntent.getBroadcast(context, 1,
                new Intent("music.musik.musi.offlinemusic.offline.iplay.notification.ACTION_NEXT"),
                PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent actionCancel = PendingIntent.getBroadcast(context, 1,
                new Intent("music.musik.musi.offlinemusic.offline.iplay.notification.ACTION_CANCEL"),
                PendingIntent.FLAG_UPDATE_CURRENT);

        contentView.setOnClickPendingIntent(R.id.play_notify_play, actionPlayPause);
        contentView.setOnClickPendingIntent(R.id.play_notify_next, actionNext);
        contentView.setOnClickPendingIntent(R.id.play_notify_close, actionCancel);

        contentView.setImageViewResource(R.id.play_notify_play, playing ?
                R.mipmap.ic_notification_pause : R.mipmap.ic_notification_play);
        contentView.setImageViewResource(R.id.play_notify_next,
                R.mipmap.ic_notification_play_next);
        contentView.setImageViewResource(R.id.play_notify_close,
                R.mipmap.ic_notification_close);

    }

    /**
     * A new RemoteViews per update, with click targets and icons already bound.
     */
    private RemoteViews createContentView(final Context context) {
        final RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.notification_contentview);
        bindActions(context, contentView);
        return contentView;
    }

    /**
     * Built the same way as the compact view, so both show the same controls and receive the same
     * cover and text.
     */
    private RemoteViews createBigContentView(final Context context) {
        final RemoteViews bigContentView = new RemoteViews(context.getPackageName(),
                R.layout.notification_contentview);
        bindActions(context, bigContentView);
        return bigContentView;
    }

}
