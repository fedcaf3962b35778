/*
 * Lets a PlayList travel as one object whose field any holder may reassign, null included.
 */
package offline.music.free.music.trending.iplay.wrapper;

import offline.music.free.music.trending.iplay.dao.entity.PlayList;

/**
 * Wraps one PlayList in a public field; no null check is made.
 */
public class PlayListHolder {
    public PlayList playList;

    public PlayListHolder(PlayList playList) {
        this.playList = playList;
    }
}
