/*
 * Fetches an online playlist's song ids in one request, using the online address parsed as a long,
 * and resolves them to Music objects with loadMusicByIds. There is no paging, since hasMorePages
 * returns false.
 */
package offline.music.free.music.trending.iplay.playlist;

import java.util.List;

import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.data.PagedResponse;
import offline.music.free.music.trending.iplay.util.AppContext;

public class OnlinePlayListLoader extends YouTubePlayListLoader2 {

    public OnlinePlayListLoader(IOnlinePlayList playList) {
        super(playList);
    }

    @Override
    protected rx.Observable<List<Music>> getSource() {
        return RetrofitFactory.getCachedApi(AppContext.getContext())
                .getLocalSongList(Long.parseLong(source.getOnlineAddress()))
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        // The body is a response whose data is a list of string ids.
                        PagedResponse<List<String>> response = (PagedResponse<List<String>>) o;
                        if (response != null && response.getCode() == 200) {
                            return loadMusicByIds(response.getData());
                        }
                        // Unlike the artist and genre loaders, a failed or non-200 response
                        // reaches subscribers as null, not as an empty list.
                        return null;
                    }
                });
    }

    @Override
    protected boolean hasMorePages() {
        // The whole list arrives in one request, so it reports no further pages.
        return false;
    }
}
