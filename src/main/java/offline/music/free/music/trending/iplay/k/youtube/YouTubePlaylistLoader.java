/*
 * Turns YouTube playlist data into local OnlinePlayList records through two cold Observables that
 * do nothing until subscribed. fetchPlaylists queries the authorized user's own playlists with the
 * client it is given. It maps each playlist to an OnlinePlayList of type YOUTUBE_IMPORT and emits
 * the list, or the IOException, as a single item before completing. savePlaylists stores the
 * chosen playlists in greenDAO, matching earlier imports by name, and emits the same list with
 * local ids filled in. YouTubeImporter subscribes to both on the io scheduler.
 */
package offline.music.free.music.trending.iplay.k.youtube;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistListResponse;

import rx.Observable;
import rx.Subscriber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.trending.iplay.playlist.YouTubeServiceFactory;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.OnlinePlayListType;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayList;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayListDao;

public class YouTubePlaylistLoader {

    private YouTube youTube;

    public YouTubePlaylistLoader() {
        youTube = YouTubeServiceFactory.createService();
    }

    /**
     * @return ArrayList of playlists, or the {@link IOException} raised while loading them
     */
    public Observable<Object> fetchPlaylists(final YouTube youTube) {
        // Requests only the snippet part with setMine and a maximum of 25 results. Only that first
        // page is read, so at most 25 playlists come back. Both timestamps are set to the current
        // time.
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    YouTube.Playlists.List playlistsList = youTube.playlists().list("snippet");
                    playlistsList.setMine(true);
                    playlistsList.setMaxResults(25L);
                    PlaylistListResponse playlistListResponse = playlistsList.execute();

                    List<Playlist> items = playlistListResponse.getItems();
                    List<OnlinePlayList> onlinePlayLists = new ArrayList<>();
                    for (Playlist playlist : items) {
                        String url;
                        try {
                            // A missing snippet, thumbnails or default thumbnail makes this chain
                            // throw, and the catch turns that into an empty URL instead of
                            // dropping the playlist.
                            url = playlist.getSnippet().getThumbnails().getDefault().getUrl();
                        } catch (Exception e) {
                            url = "";
                        }
                        OnlinePlayList onlinePlayList = new OnlinePlayList(null, playlist.getSnippet().getTitle(),
                                System.currentTimeMillis(), System.currentTimeMillis(), url, OnlinePlayListType.YOUTUBE_IMPORT,
                                0l, playlist.getId(), -1);

                        onlinePlayLists.add(onlinePlayList);
                    }
                    subscriber.onNext(onlinePlayLists);

                } catch (IOException e) {
                    // delivered as an item so the caller can start the authorization flow
                    subscriber.onNext((Object) e);
                }
                // Completion follows both the list and the emitted IOException, so subscribers
                // always get exactly one item and then onCompleted.
                subscriber.onCompleted();
            }
        });
    }

    /**
     * For each playlist, looks for an earlier YOUTUBE_IMPORT row with the same name, which
     * unique() expects to be at most one match.
     */
    public Observable<List<OnlinePlayList>> savePlaylists(final List<OnlinePlayList> playlists) {
        return Observable.create(new Observable.OnSubscribe<List<OnlinePlayList>>() {
            @Override
            public void call(Subscriber<? super List<OnlinePlayList>> subscriber) {

                for (OnlinePlayList playlist : playlists) {
                    OnlinePlayListDao dao = DataStoreManager.getInstance().getDaoSession().getOnlinePlayListDao();

                    OnlinePlayList old = dao.queryBuilder()
                            .where(OnlinePlayListDao.Properties.OnlinePlayListType.eq(OnlinePlayListType
                                    .YOUTUBE_IMPORT.ordinal()))
                            .where(OnlinePlayListDao.Properties.PlayListName.eq(playlist.getPlayListName()))
                            .unique();

                    // A new name is inserted and takes the generated row id. An existing name only
                    // reuses the old id and leaves the stored row unchanged, so two different
                    // YouTube playlists both named "Mix" resolve to the same local row.
                    if (old == null) {
                        long id = dao.insert(playlist);
                        playlist.setOnlinePlayListId(id);
                    } else {
                        playlist.setOnlinePlayListId(old.getOnlinePlayListId());
                    }

                }

                // The whole input list is emitted once, with every item's id set, and then the
                // Observable completes.
                subscriber.onNext(playlists);
                subscriber.onCompleted();
            }
        });
    }


}
