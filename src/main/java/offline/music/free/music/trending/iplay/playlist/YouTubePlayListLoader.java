/*
 * Pages through a YouTube playlist 50 items per request with the Data API client, converting each
 * item into a Music entry whose path is the video id. nextPageToken carries the paging state: an
 * empty string requests the first page, a token the following one, and null, which the API returns
 * after the last page, ends paging. Loaded items are appended to the inherited musics list as well
 * as emitted.
 */
package offline.music.free.music.trending.iplay.playlist;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.ThumbnailDetails;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.MusicTitleParser;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

public class YouTubePlayListLoader extends BaseMusicLoader<IOnlinePlayList> {
    private YouTube youTube;
    /**
     * Starts empty so the first request carries no real token; clear() restores this.
     */
    private String nextPageToken = "";

    YouTubePlayListLoader(IOnlinePlayList source){
        super(source);
        youTube =  YouTubeServiceFactory.createService();
    }

    @Override
    public boolean canLoadMore() {
        // False only once the API has returned no next-page token.
        return nextPageToken!=null;
    }

    @Override
    public void clear() {
        super.clear();
        // Paging starts over from the first page.
        nextPageToken = "";
    }

    @Override
    public String getPlayListId() {
        return source.getPlayingListId();
    }

    @Override
    public Observable<List<Music>> loadMusics() {
        return Observable.create(new Observable.OnSubscribe<List<Music>>() {
            @Override
            public void call(Subscriber<? super List<Music>> subscriber) {
                try {
                    // When there is nothing to fetch the observable emits a single null, so
                    // subscribers must accept null.
                    if(source==null||nextPageToken==null) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                        return;
                    }
                    YouTube.PlaylistItems.List request = youTube.playlistItems().list("snippet");
                    request.setKey(AppPrefs.getApiKey());
                    request.setMaxResults(50L);
                    request.setPlaylistId(source.getOnlineAddress());
                    request.setPageToken(nextPageToken);
                    // execute() blocks on the network, which is why the observable subscribes on
                    // the io scheduler.
                    PlaylistItemListResponse response = request.execute();
                    //update Next Page Token
                    nextPageToken = response.getNextPageToken();
                    //parse playlist item
                    List<PlaylistItem> items = response.getItems();
                    List<Music> addedMusics = new ArrayList<Music>();
                    for(PlaylistItem item:items) {
                        Music music = new Music();
                        music.setTitle(item.getSnippet().getTitle());
                        ThumbnailDetails detail = item.getSnippet().getThumbnails();
                        // Items without thumbnail details are skipped entirely, so a page may
                        // yield fewer than 50 tracks.
                        if(detail==null){
                            continue;
                        }
                        String coverUrl = "";
                        // The default thumbnail is only a fallback; maxres, then high, then
                        // standard replace it. Example: with just default and high present, the
                        // high URL is used.
                        if(detail.getDefault()!=null) {
                            coverUrl = detail.getDefault().getUrl();
                        }
                        if(detail.getMaxres()!=null) {
                            coverUrl = detail.getMaxres().getUrl();
                        } else if(detail.getHigh()!=null) {
                            coverUrl = detail.getHigh().getUrl();
                        } else if(detail.getStandard()!=null) {
                            coverUrl = detail.getStandard().getUrl();
                        }
                        music.setAlbum("<unknown>");
                        music.setCoverPath(coverUrl);
                        music.setMusicType(MusicType.YOUTUBE);
                        // The artist is parsed from the video title.
                        String artist = MusicTitleParser.parseArtist(music.getTitle(),0);
                        music.setArtist(artist);
                        // The video id, which PlayQueue later appends to a watch URL.
                        music.setPath(item.getSnippet().getResourceId().getVideoId());
                        //100L is used as default duration
                        music.setDuration(100L);
                        music.setPlayingListId(getPlayListId());
                        // A non-positive id from the MD5 of the video id, so the same video gets
                        // the same id across pages and reloads.
                        music.setMusicId((long) -Math.abs(FileDownloadUtils.md5(music.getPath()).hashCode()));
                        addedMusics.add(music);
                    }
                    musics.addAll(addedMusics);
                    subscriber.onNext(addedMusics);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    // nextPageToken is only set after execute() succeeds, so after an IOException
                    // the next call retries the same page.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
