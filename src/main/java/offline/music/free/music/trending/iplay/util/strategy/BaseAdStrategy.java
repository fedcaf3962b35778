package offline.music.free.music.trending.iplay.util.strategy;

import android.content.Context;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/**
 * A play-count milestone. A play starts with setLastTime; a pause or stop (reset) drops it; when
 * the track changes, a play that ran at least REAL_PLAY_MILLIS counts. When the count reaches
 * getPlayCount(), onActivated() runs once and counting stops. The count and the start time live
 * in the preferences under getCountKey() and getTimeKey().
 */
public abstract class BaseAdStrategy implements AdStrategy {

    /** A play shorter than this is a skip, not a real play. */
    static final long REAL_PLAY_MILLIS = 30 * 1000L;

    public abstract void onActivated();

    public abstract int getPlayCount();

    public abstract String getCountKey();

    public abstract String getTimeKey();

    @Override
    public boolean shouldShow(Context context) {
        return PrefsUtils.getInt2(getCountKey(), 0) < getPlayCount();
    }

    @Override
    public void setLastTime(long time) {
        PrefsUtils.putLong2(getTimeKey(), time);
    }

    @Override
    public void reset() {
        PrefsUtils.putLong2(getTimeKey(), 0L);
    }

    @Override
    public void onMusicChanged(Music music, Context context) {
        long start = PrefsUtils.getLong2(getTimeKey(), 0L);
        reset();
        if (start <= 0 || System.currentTimeMillis() - start < REAL_PLAY_MILLIS) {
            return;
        }
        int count = PrefsUtils.getInt2(getCountKey(), 0);
        if (count >= getPlayCount()) {
            return;
        }
        count++;
        PrefsUtils.putInt2(getCountKey(), count);
        if (count == getPlayCount()) {
            onActivated();
        }
    }
}
