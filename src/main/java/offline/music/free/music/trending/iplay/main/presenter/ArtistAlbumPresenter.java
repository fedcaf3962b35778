/*
 * Loads an artist's albums page by page from the cached API and forwards them to the view.
 * loadAlbums runs the request on an io thread and delivers the results on the main thread. After a
 * non-empty page it advances the shared page counter, so repeated calls walk forward through pages
 * of 20. addToPlayList delegates favorite toggling to a helper that is created on first use.
 */
package offline.music.free.music.trending.iplay.main.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.android.business.net.model.ApiResponse;
import com.android.business.subscriber.BaseSubscriber;

import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.data.OnlineArtist;
import offline.music.free.music.trending.iplay.data.OnlineArtistAlbum;
import offline.music.free.music.trending.iplay.playlist.FavoriteToggler;
import offline.music.free.music.trending.iplay.playlist.PlayListFavoriteToggler;

public class ArtistAlbumPresenter implements ArtistAlbumContract.Presenter {
    private Context context;
    private ArtistAlbumContract.View2 view;
    private OnlineArtist artist;
    private FavoriteToggler playListHelper;
    /**
     * Next page to request, starting at 1. Only onNext in loadAlbums changes it, and only by one
     * after a non-empty result.
     */
    private int page = 1;

    public ArtistAlbumPresenter(Context context, ArtistAlbumContract.View2 view, OnlineArtist artist) {
        this.context = context;
        this.view = view;
        this.artist = artist;
    }

    /**
     * Example: the first call asks for page 1 with size 20. If albums come back, page becomes 2
     * and the next call asks for page 2; an empty page 2 leaves page at 2.
     */
    public void loadAlbums() {
        RetrofitFactory.getCachedApi(context)
                .getSingerAlbums(artist.getId(), page, 20)
                .map(new rx.functions.Func1<ApiResponse<ArrayList<OnlineArtistAlbum>>, List<OnlineArtistAlbum>>() {
                    @Override
                    public List<OnlineArtistAlbum> call(ApiResponse<ArrayList<OnlineArtistAlbum>> result) {
                        // Unwraps the payload without looking at the response code. A null payload
                        // reaches onNext unchanged and leaves page alone.
                        return result.getData();
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<OnlineArtistAlbum>>() {
                    @Override
                    public void onNext(List<OnlineArtistAlbum> albums) {
                        super.onNext(albums);
                        // Move on to the next page only when this one returned albums
                        if (albums != null && albums.size() > 0)
                            page++;

                        // The view gets the list even when it is empty or null, so showAlbums must
                        // handle both.
                        if (view != null)
                            view.showAlbums(albums);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // hideLoading is sent only on completion. On failure onError sends
                        // showError instead, and the view receives no hideLoading.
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

    /**
     * Toggles the favorite state of the given playlist; the helper is built on first use and
     * reused after that.
     */
    public void addToPlayList(IOnlinePlayList onlinePlayList) {
        getPlayListHelper().toggleFavorite(onlinePlayList);
    }

    private FavoriteToggler getPlayListHelper() {
        if (playListHelper == null)
            playListHelper = new PlayListFavoriteToggler();

        return playListHelper;
    }

    /**
     * No-op: this presenter stores no subscription or other state to release.
     */
    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
