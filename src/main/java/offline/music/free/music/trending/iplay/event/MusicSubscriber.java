/*
 * A BaseSubscriber that carries the Music it was built with, so its callbacks can read that track
 * back through getMusic.
 */
package offline.music.free.music.trending.iplay.event;

import com.android.business.subscriber.BaseSubscriber;

import offline.music.free.music.trending.iplay.dao.entity.Music;

public class MusicSubscriber<T> extends BaseSubscriber<T> {
    private Music music;

    public MusicSubscriber(Music music) {
        this.music = music;
    }

    public Music getMusic() {
        return music;
    }

}
