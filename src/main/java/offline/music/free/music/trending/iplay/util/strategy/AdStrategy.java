package offline.music.free.music.trending.iplay.util.strategy;

import android.content.Context;

import offline.music.free.music.trending.iplay.dao.entity.Music;

/**
 * Counts real plays of one kind of track toward a milestone (see BaseAdStrategy).
 */
public interface AdStrategy {

    /** Still counting: the milestone has not been reached. */
    boolean shouldShow(Context context);

    /** A play started at this time. */
    void setLastTime(long time);

    /** The current play stopped before it counted. */
    void reset();

    /** The track changes: the play that was running counts if it lasted long enough. */
    void onMusicChanged(Music music, Context context);
}
