/*
 * Keeps the single process-wide list of tracks being played and the position in it, turning each
 * track's path into a mobile YouTube watch URL. The list is filled either from a PlayListLoader,
 * which can later supply more tracks through loadMore, or from a plain list with no loader. Moving
 * past the last track wraps to the first.
 */
package offline.music.free.music.trending.iplay.playlist;

import java.util.ArrayList;
import java.util.List;

import com.android.business.subscriber.BaseSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import offline.music.free.music.trending.iplay.dao.entity.Music;

public class PlayQueue {
    private static PlayQueue instance;
    private List<Music> musicList = new ArrayList<Music>();
    private int index;
    private PlayListLoader source;

    private PlayQueue() {
    }

    /**
     * Created lazily on first call; the lock is only taken while the instance is still null.
     */
    public static PlayQueue getInstance() {
        if (instance == null) {
            synchronized (PlayQueue.class) {
                if (instance == null) {
                    instance = new PlayQueue();
                }
            }
        }
        return instance;
    }

    public void setSource(int index, PlayListLoader source) {
        this.source = source;
        this.index = index;
        // The loader's current tracks are copied into this queue's own list.
        musicList.clear();
        if (this.source != null) {
            List<Music> musics = this.source.getMusics();
            if (musics != null && musics.size() > 0) {
                musicList.addAll(musics);
            }
        }
    }

    public void setMusicList(int index, List<Music> musicList) {
        // Dropping the loader turns canLoadMore off and makes loadMore complete at once.
        this.source = null;
        this.index = index;
        this.musicList.clear();
        if (musicList != null && musicList.size() > 0) {
            this.musicList.addAll(musicList);
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * @return the next url to be played, return null if none
     */
    public String nextUrl() {
        if (musicList != null && musicList.size() > 0) {
            // Example with 3 tracks: index 1 moves to 2 and returns that track; index 2 wraps to
            // 0.
            if (index < musicList.size() - 1) {
                return "https://m.youtube.com/watch?v="+  musicList.get(++index).getPath();
            } else {
                index = 0;
                return  "https://m.youtube.com/watch?v="+musicList.get(index).getPath();
            }
        }
        return null;
    }

    public void removeMusic(int position) {
        // Out-of-range positions are ignored; index is not adjusted, so removing a track before
        // the current one shifts which track index points to.
        if (musicList.size() > position) {
            musicList.remove(position);
        }
    }

    public List<Music> getMusicList() {
        return musicList;
    }

    /**
     * @return url of the current music, this can be null if musicList is empty
     */
    public String currentUrl() {
        if (musicList.size() <= 0) {
            return null;
        }
        // An out-of-range index, for example after removals, is reset to 0 and kept.
        if (index < 0 || musicList.size() <= index) {
            index = 0;
        }
        return "https://m.youtube.com/watch?v="+musicList.get(index).getPath();
    }

    public boolean canLoadMore() {
        return source != null && source.canLoadMore();
    }

    public void loadMore(BaseSubscriber<List<Music>> subscriber) {
        // With no source, onCompleted is called on the subscriber and nothing is loaded.
        if (source == null) {
            subscriber.onCompleted();
            return;
        }
        // observeOn comes before map, so new tracks are appended to the list on the main thread
        // before the subscriber sees them.
        source.loadMusics().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<List<Music>, List<Music>>() {
            @Override
            public List<Music> call(List<Music> moreMusic) {
                musicList.addAll(moreMusic);
                return moreMusic;
            }
        }).subscribe(subscriber);
    }

    public boolean hasMusic() {
        // True with a loader even while the list is empty, since more tracks may be loadable.
        return source != null || musicList.size() > 0;
    }
}
