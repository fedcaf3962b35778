/*
 * Generic holder that exposes one Downloadable item through a public, mutable field.
 */
package offline.music.free.music.trending.iplay.wrapper;

import offline.music.free.music.trending.iplay.data.Downloadable;

public class DownloadableHolder<D extends Downloadable> {
    public D item;

    public DownloadableHolder(D item) {
        this.item = item;
    }
}
