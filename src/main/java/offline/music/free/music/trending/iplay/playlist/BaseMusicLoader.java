/*
 * Abstract state shared by playlist loaders: a generic source, the list of loaded music, and a
 * firstLoad flag that clear resets.
 */
package offline.music.free.music.trending.iplay.playlist;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.trending.iplay.dao.entity.Music;

/**
 * Base music loader
 */

public abstract class BaseMusicLoader<D> implements PlayListLoader {
    protected D source;
    protected List<Music> musics;
    /**
     * Starts true, and clear sets it back to true while emptying the list.
     */
    protected boolean firstLoad = true;

    public BaseMusicLoader(D source) {
        this.source = source;
        musics = new ArrayList<>();
    }

    public void setData(D data) {
        source = data;
    }

    /**
     * Same as setData. Only the source is replaced, and loaded musics are kept.
     */
    public void setPlayList(D data) {
        setData(data);
    }

    @Override
    public List<Music> getMusics() {
        return musics;
    }

    @Override
    public void clear() {
        musics.clear();
        firstLoad = true;
    }
}
