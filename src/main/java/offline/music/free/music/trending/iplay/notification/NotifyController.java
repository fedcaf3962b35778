/*
 * Contract for the playback notification. The core methods are attach, the play, pause and like
 * callbacks, refresh, cancel and the full updateNotification. The default methods map the
 * alternative names onto those core methods, so an implementation only writes the core set.
 */
package offline.music.free.music.trending.iplay.notification;

import android.content.Context;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.service.PlayService;

/**
 * Play Notification Controller
 */
public interface NotifyController {

    void attach(PlayService service);

    void onMusicPlay(Music music);

    void onMusicPause(Music music);

    void onMusicLiked(Music music);

    void refresh();

    void cancel(boolean needRelease);

    /**
     * The callbacks above reach the notification through this method, each passing its own set of
     * flags.
     */
    void updateNotification(final Context context,
                            final Music currentMusic,
                            final boolean playing,
                            final boolean removable,
                            final boolean first,
                            final boolean forceLoadImage);

    // The names PlayService and MusicUtils call.
    default void init(PlayService service) { attach(service); }

    /**
     * Plain forward. For example, showPlaying(track) behaves exactly like onMusicPlay(track).
     */
    default void showPlaying(Music music) { onMusicPlay(music); }

    /** Preparing shows as playing (pause button), as refresh does. */
    default void showPreparing(Music music) { onMusicPlay(music); }

    /**
     * Inherits onMusicPause's rule of doing nothing until the notification is in the foreground.
     */
    default void showPaused(Music music) { onMusicPause(music); }

    default void cancelAll(boolean needRelease) { cancel(needRelease); }

    /**
     * The no-argument form reads the track and state from the attached service through refresh.
     */
    default void updateNotification() { refresh(); }
}
