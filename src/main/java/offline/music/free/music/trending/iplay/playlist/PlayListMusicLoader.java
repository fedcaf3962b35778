/*
 * Pages through a carousel playlist. Each call requests page pageIndex, with 50 ids per page, for
 * the playlist whose online address is parsed as an integer, then loads Music for those ids. A
 * failed or empty page yields an empty list and sets firstLoad to false.
 */
package offline.music.free.music.trending.iplay.playlist;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.data.PagedResponse;
import offline.music.free.music.trending.iplay.util.AppContext;

public class PlayListMusicLoader extends YouTubePlayListLoader2 {

    public PlayListMusicLoader(IOnlinePlayList source) {
        super(source);
    }

    @Override
    protected boolean hasMorePages() {
        // Paging is never ended here, and an empty page shows up only as an empty list.
        return true;
    }

    @Override
    protected rx.Observable<List<Music>> getSource() {
        // The address must be a decimal integer. Otherwise parseInt throws NumberFormatException
        // before any request is built.
        return RetrofitFactory.getCachedApi(AppContext.getContext())
                .getCarouselSongs(pageIndex, 50, Integer.parseInt(source.getOnlineAddress())).map(new rx.functions.Func1<PagedResponse<ArrayList<String>>, List<Music>>() {
            @Override
            public List<Music> call(PagedResponse<ArrayList<String>> response) {
                // Only a non-null response with code 200 loads music. Anything else maps to null,
                // which the next step turns into an empty list.
                if (response != null && response.getCode() == 200) {
                    ArrayList<String> ids = response.getData();

                    return loadMusicByIds(ids);
                }
                return null;
            }
        }).map(new rx.functions.Func1<List<Music>, List<Music>>() {
            @Override
            public List<Music> call(List<Music> musics) {
                // firstLoad records whether this page had any music, and null or empty input
                // becomes an empty list.
                firstLoad = musics != null && musics.size() > 0;
                if (firstLoad) return musics;
                return new ArrayList<>();
            }
        });
    }
}
