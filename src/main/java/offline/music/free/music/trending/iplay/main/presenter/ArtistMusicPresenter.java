/*
 * Loads an artist's songs through an ArtistSongsLoader and starts playback through the view.
 * loadMusic subscribes on an io thread and delivers the list, completion or error on the main
 * thread. onMusicChanged hands the same loader to the view along with the list and the chosen
 * index.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import java.util.List;

import com.android.business.subscriber.BaseSubscriber;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.OnlineArtist;
import offline.music.free.music.trending.iplay.playlist.ArtistSongsLoader;

public class ArtistMusicPresenter implements ArtistMusicContract.Presenter {
    private ArtistMusicContract.View2 view;
    private ArtistSongsLoader musicProvider;

    public ArtistMusicPresenter(ArtistMusicContract.View2 view, OnlineArtist artist) {
        this.view = view;
        // One loader per presenter, created here. The same instance serves loadMusic and is passed
        // to playMusic in onMusicChanged.
        musicProvider = new ArtistSongsLoader(artist);
    }

    /**
     * Each call subscribes again. The returned subscription is not stored, so onCancel has nothing
     * to stop.
     */
    public void loadMusic() {
        musicProvider.loadMusics()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        if (view != null)
                            view.showMusic(musics);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (view != null)
                            view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null)
                            view.showError();
                    }
                });
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    /**
     * The argument order changes on the way through: selected becomes the index, which is the last
     * argument of playMusic.
     */
    public void onMusicChanged(int selected, List<Music> musics) {
        if (view != null)
            view.playMusic(musicProvider, musics, selected);
    }
}
