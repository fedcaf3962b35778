/*
 * Wraps a play list together with the loader that PlayListLoaderFactory picks for it, and answers
 * the PlayListPresenter calls through that loader. hasMore, loadMusic, reset and refresh are
 * aliases of canLoadMore, loadMusics and clear, so a subclass such as the local presenter only
 * passes its list to this constructor.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.playlist.PlayListLoader;
import offline.music.free.music.trending.iplay.playlist.PlayListLoaderFactory;

public abstract class BasePlayListPresenter<D extends IPlayList> implements PlayListPresenter {

    protected D playList;

    protected PlayListLoader loader;

    protected BasePlayListPresenter(D playList) {
        this.playList = playList;
        // The loader is made once per presenter and reused by every later call, so whether more
        // can be loaded is decided by the loader, not kept here.
        loader = PlayListLoaderFactory.createLoader(playList);
    }

    @Override
    public PlayListLoader getLoader() {
        return loader;
    }

    @Override
    public rx.Observable<List<Music>> loadMusics() {
        return loader.loadMusics();
    }

    @Override
    public boolean canLoadMore() {
        return loader.canLoadMore();
    }

    @Override
    public void clear() {
        // clear() allows a null loader, but loadMusics() and canLoadMore() do not: they need the
        // factory to have returned one.
        if (loader != null) {
            loader.clear();
        }
    }

    @Override
    public String getPlayListId() {
        return loader.getPlayListId();
    }

    @Override
    public boolean hasMore() {
        return loader.canLoadMore();
    }

    @Override
    public rx.Observable<List<Music>> loadMusic() {
        return loadMusics();
    }

    @Override
    public void reset() {
        // reset goes through clear, so like clear it does nothing when the factory returned no
        // loader.
        clear();
    }

    @Override
    public void refresh() {
        clear();
    }
}
