/*
 * Loads one page of a genre's songs from the cached API, using the playlist's online address
 * parsed as a long genre id. The returned ids are resolved to Music objects with the inherited
 * loadMusicByIds. As with the artist loader, a second map step sets firstLoad from whether the
 * page had songs and returns an empty list instead of null. This loader also turns off the base
 * loader's filter switch.
 */
package offline.music.free.music.trending.iplay.playlist;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.GenresPlayListDetail;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.util.AppContext;

public class GenresPlayListLoader extends YouTubePlayListLoader2 {

    public GenresPlayListLoader(IOnlinePlayList playList) {
        super(playList);
    }

    @Override
    protected rx.Observable<List<Music>> getSource() {
        return RetrofitFactory.getCachedApi(AppContext.getContext())
                .getGenresSongs(Long.parseLong(source.getOnlineAddress()), pageIndex, 20)
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        GenresPlayListDetail response = (GenresPlayListDetail) o;
                        // An empty id list counts as a failed page, so loadMusicByIds is never
                        // called with nothing to look up; every failure path becomes null for the
                        // next step.
                        if (response != null && response.getCode() == 200 && response.getData().size() > 0) {
                            return loadMusicByIds(response.getData());
                        }
                        return null;
                    }
                })
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        List<Music> data = (List<Music>) o;
                        // firstLoad is true only when this page produced songs; for example a page
                        // of 0 ids leaves it false and emits an empty list.
                        firstLoad = data != null && data.size() > 0;
                        if (firstLoad) {
                            return data;
                        }
                        return new ArrayList<>();
                    }
                });
    }

    @Override
    protected boolean isFilterEnabled() {
        // Returns false, so whatever the base loader gates on isFilterEnabled is off for genre
        // lists.
        return false;
    }

    @Override
    protected boolean hasMorePages() {
        // Always claims another page exists, whatever the last page's size.
        return true;
    }
}
