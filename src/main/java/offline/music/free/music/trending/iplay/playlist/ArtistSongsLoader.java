/*
 * Loads one page of an artist's songs from the cached API and turns the returned ids into Music
 * objects with the inherited loadMusicByIds. The playlist's online address is read as the integer
 * artist id. A second map step records in firstLoad whether the page held any songs. It also
 * replaces a null or empty result with an empty list, so subscribers never get null from this
 * source.
 */
package offline.music.free.music.trending.iplay.playlist;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.data.OnlineArtistDetail;
import offline.music.free.music.trending.iplay.util.AppContext;

public class ArtistSongsLoader extends YouTubePlayListLoader2 {

    public ArtistSongsLoader(IOnlinePlayList playList) {
        super(playList);
    }

    @Override
    protected rx.Observable<List<Music>> getSource() {
        // Requests page pageIndex with 20 songs per page. parseInt throws NumberFormatException
        // unless the address is a decimal integer; for example "4512" gives artist id 4512.
        return RetrofitFactory.getCachedApi(AppContext.getContext())
                .getSingerSongs(Integer.parseInt(source.getOnlineAddress()), pageIndex, 20)
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        OnlineArtistDetail response = (OnlineArtistDetail) o;
                        // A null body or any code other than 200 yields null here, which the next
                        // step turns into an empty list.
                        if (response != null && response.getCode() == 200) {
                            return loadMusicByIds(response.getData());
                        }
                        return null;
                    }
                })
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        List<Music> data = (List<Music>) o;
                        // firstLoad ends true only when this page produced at least one song, and
                        // an empty page sets it back to false.
                        firstLoad = data != null && data.size() > 0;
                        if (firstLoad) {
                            return data;
                        }
                        return new ArrayList<>();
                    }
                });
    }

    @Override
    protected boolean hasMorePages() {
        // Reports more pages whatever the last page returned.
        return true;
    }
}
