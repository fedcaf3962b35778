/*
 * DownloadableHolder fixed to Music, adding nothing beyond the typed constructor.
 */
package offline.music.free.music.trending.iplay.wrapper;

import offline.music.free.music.trending.iplay.dao.entity.Music;

public class MusicHolder extends DownloadableHolder<Music> {

    public MusicHolder(Music item) {
        super(item);
    }
}
