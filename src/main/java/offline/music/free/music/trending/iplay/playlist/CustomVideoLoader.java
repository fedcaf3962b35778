/*
 * Playlist loader whose only page comes from the user's saved custom categories. The repository
 * yields sampled video records, and their ids are joined and passed to fetchVideos. The work runs
 * on the io scheduler and the result is delivered on the main thread.
 */
package offline.music.free.music.trending.iplay.playlist;

import java.util.List;

import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.CustomVideoData;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.util.MusicUtils;

public class CustomVideoLoader extends YouTubePlayListLoader2 {

    private CustomVideoSource repository;

    /**
     * One-shot static switch. The next isShuffled call returns true and clears it.
     */
    public static boolean skipNextLoad;

    public CustomVideoLoader(IOnlinePlayList source) {
        super(source);
    }

    @Override
    protected boolean isShuffled() {
        if (skipNextLoad) {
            skipNextLoad = false;
            return true;
        }
        return super.isShuffled();
    }

    @Override
    protected boolean hasMorePages() {
        // Custom videos arrive as one batch, so no further page is requested.
        return false;
    }

    @Override
    protected rx.Observable<List<Music>> getSource() {
        return getRepository().getCustomVideos().map(new rx.functions.Func1<List<CustomVideoData>, List<Music>>() {
            @Override
            public List<Music> call(List<CustomVideoData> videos) {
                return fetchVideos(MusicUtils.joinVideoIds(videos));
            }
        }).map(new rx.functions.Func1<List<Music>, List<Music>>() {
            @Override
            public List<Music> call(List<Music> musics) {
                // Identity step that passes the list through unchanged.
                return musics;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The repository is created on first use and reused afterwards.
     */
    private CustomVideoSource getRepository() {
        if (repository == null) {
            repository = new CustomVideoRepository();
        }
        return repository;
    }
}
