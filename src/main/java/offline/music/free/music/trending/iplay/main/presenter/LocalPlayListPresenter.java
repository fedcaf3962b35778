/*
 * Presents a local play list using only the loader-backed behaviour inherited from the base
 * presenter.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import offline.music.free.music.trending.iplay.data.ILocalPlayList;

public class LocalPlayListPresenter extends BasePlayListPresenter<ILocalPlayList> {

    public LocalPlayListPresenter(ILocalPlayList playList) {
        super(playList);
    }
}
