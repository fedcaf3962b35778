/*
 * Refreshes a stored online playlist's track count by asking the service that backs its type, then
 * writes the updated entity back through the DAO. loadDetail picks one loader per playlist type;
 * each issues a small request whose result is used only for a count (for SoundCloud also name and
 * cover), sets the update time, saves the row and emits the same playlist object. Network and
 * database work run on the io scheduler and results arrive on the Android main thread.
 */
package offline.music.free.music.trending.iplay.playlist;

import android.text.TextUtils;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItemListResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayList;
import offline.music.free.music.trending.iplay.data.CustomVideoData;
import offline.music.free.music.trending.iplay.data.GenresPlayListDetail;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.data.OnlineArtistDetail;
import offline.music.free.music.trending.iplay.data.PagedResponse;
import offline.music.free.music.trending.iplay.data.SoundCloudPlayList;
import offline.music.free.music.trending.iplay.soundcloud.SoundCloudClient;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.AppPrefs;

public class PlayListDetailLoader implements PlayListDetailSource{

    @Override
    public Observable<OnlinePlayList> loadDetail(final OnlinePlayList playList) {
        // A null playlist yields an observable emitting a single null rather than an error.
        if(playList==null) {
            return Observable.just(null);
        }
        // Each case returns at once; a type with no case here falls through to a null return, not
        // an observable.
        switch (playList.getOnlinePlayListType()) {
            case LOCAL_BANNER: {
               return loadBannerDetail(playList);
            }
            case LOCAL: {
                return loadLocalDetail(playList);
            }
            case GENRES: {
                return loadGenresDetail(playList);
            }
            case ARTIST_SONGS: {
                return loadArtistDetail(playList);
            }
            case SOUND_CLOUD: {
                return loadSoundCloudDetail(playList);
            }
            case YOUTUBE:
            case YOUTUBE_IMPORT: {
                return loadYoutubeDetail(playList);
            }
        }
        return null;
    }

    private Observable<OnlinePlayList> loadArtistDetail(final OnlinePlayList playList) {
        // The online address holds the artist id as a decimal string; Integer.parseInt throws if
        // it is not one. Page 1 with size 5 is requested and only the count field is read.
        return RetrofitFactory.getCachedApi(AppContext.getContext()).getSingerSongs(Integer.parseInt(playList.getOnlineAddress()),1,5)
                .filter(new Func1<OnlineArtistDetail, Boolean>() {
                    @Override
                    public Boolean call(OnlineArtistDetail onlineArtistDetail) {
                        // Null or non-200 responses are dropped, so the observable then completes
                        // without emitting and the row is left untouched.
                        return onlineArtistDetail!=null&&onlineArtistDetail.getCode()==200;
                    }
                }).map(new Func1<OnlineArtistDetail, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(OnlineArtistDetail onlineArtistDetail) {
                        int count= onlineArtistDetail.getCount();
                        // The caller's own playlist object is changed in place and then saved; the
                        // emitted value is that same object.
                        playList.setMusicCount(count);
                        playList.setUpdateTime(System.currentTimeMillis());
                        DataStoreManager.getInstance().getFreshDaoSession(false).getOnlinePlayListDao().update(playList);
                        return playList;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<OnlinePlayList> loadGenresDetail(final OnlinePlayList playList) {
        // The genre id is parsed as an int and then widened to long, so the address must fit the
        // int range.
        return RetrofitFactory.getCachedApi(AppContext.getContext()).getGenresSongs((long) Integer.parseInt(playList.getOnlineAddress()),1,5)
                .filter(new Func1<GenresPlayListDetail, Boolean>() {
                    @Override
                    public Boolean call(GenresPlayListDetail genresPlayListDetail) {
                        // Same filtering as the artist path: anything other than code 200
                        // completes with no emission.
                        return genresPlayListDetail!=null&&genresPlayListDetail.getCode()==200;
                    }
                }).map(new Func1<GenresPlayListDetail, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(GenresPlayListDetail genresPlayListDetail) {
                        int count= genresPlayListDetail.getCount();
                        playList.setMusicCount(count);
                        playList.setUpdateTime(System.currentTimeMillis());
                        DataStoreManager.getInstance().getFreshDaoSession(false).getOnlinePlayListDao().update(playList);
                        return playList;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<OnlinePlayList> loadBannerDetail(final OnlinePlayList playList) {
        // The banner id is the third argument, after 0 and 50; only the response's count is read.
        return RetrofitFactory.getCachedApi(AppContext.getContext()).getCarouselSongs(0, 50, Integer.parseInt(playList.getOnlineAddress()))
                .filter(new Func1<PagedResponse<ArrayList<String>>, Boolean>(){
                    @Override
                    public Boolean call(PagedResponse<ArrayList<String>> arrayListPagedResponse) {
                        return arrayListPagedResponse!=null&&arrayListPagedResponse.getCode()==200;
                    }
                }).map(new Func1<PagedResponse<ArrayList<String>>, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(PagedResponse<ArrayList<String>> arrayListPagedResponse) {
                        int count= arrayListPagedResponse.getCount();
                        playList.setMusicCount(count);
                        playList.setUpdateTime(System.currentTimeMillis());
                        DataStoreManager.getInstance().getFreshDaoSession(false).getOnlinePlayListDao().update(playList);
                        return playList;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<OnlinePlayList> loadYoutubeDetail(final OnlinePlayList playList) {
        // The request is built inside map, so it runs on the io thread when subscribed rather than
        // when this method is called.
        return Observable.just(playList)
                .map(new Func1<OnlinePlayList, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(OnlinePlayList playList) {
                        try {
                            YouTube.PlaylistItems.List request =  YouTubeServiceFactory.createService().playlistItems().list("snippet");
                            request.setKey(AppPrefs.getApiKey());
                            // One item is enough because only pageInfo.totalResults is read.
                            request.setMaxResults(1L);
                            request.setPlaylistId(playList.getOnlineAddress());
                            PlaylistItemListResponse response =  request.execute();
                            playList.setMusicCount(response.getPageInfo().getTotalResults());
                            playList.setUpdateTime(System.currentTimeMillis());
                            DataStoreManager.getInstance().getFreshDaoSession(false).getOnlinePlayListDao().update(playList);
                        } catch (IOException e) {
                            // On an IOException the stack trace is printed and the playlist is
                            // still emitted, unchanged and unsaved.
                            e.printStackTrace();
                        }
                        return playList;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<OnlinePlayList> loadSoundCloudDetail(final OnlinePlayList playList) {
        // The online address is passed as the SoundCloud playlist id; besides the count, this path
        // also copies the display name and cover onto the stored playlist.
        return SoundCloudClient.getApiV1().getPlaylist(playList.getOnlineAddress(),1,1,0)
                .map(new Func1<SoundCloudPlayList, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(SoundCloudPlayList soundCloudPlayList) {
                        // A null response leaves the playlist unchanged but still emits it.
                        if(soundCloudPlayList!=null) {
                            playList.setMusicCount(soundCloudPlayList.getMusicCount());
                            playList.setUpdateTime(System.currentTimeMillis());
                            playList.setPlayListName(soundCloudPlayList.getDisPlayName());
                            playList.setCoverPath(soundCloudPlayList.getDisPlayCover());
                            DataStoreManager.getInstance().getFreshDaoSession(false).getOnlinePlayListDao().update(playList);
                        }
                        return playList;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<OnlinePlayList> loadLocalDetail(final OnlinePlayList playList) {
        // A playlist whose address equals the custom-service id counts the custom videos from
        // CustomVideoRepository instead of calling the server.
        if(TextUtils.equals(playList.getOnlineAddress(), IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID)) {
            return new CustomVideoRepository().getCustomVideos()
                    .map(new Func1<List<CustomVideoData>, OnlinePlayList>() {
                        @Override
                        public OnlinePlayList call(List<CustomVideoData> customVideoData) {
                            // An empty or null list leaves the stored count as it was, so this
                            // path never sets the count to zero.
                            if(customVideoData!=null&&customVideoData.size()>0) {
                                playList.setMusicCount(customVideoData.size());
                                playList.setUpdateTime(System.currentTimeMillis());
                                DataStoreManager.getInstance().getFreshDaoSession(false).getOnlinePlayListDao().update(playList);
                            }
                            return playList;
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        // Otherwise the address must parse as a long id; Long.parseLong throws before any request
        // is made.
        return RetrofitFactory.getCachedApi(AppContext.getContext()).reportLocalSong(Long.parseLong(playList.getOnlineAddress()))
                .map(new Func1<PagedResponse<Object>, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(PagedResponse<Object> objectPagedResponse) {
                        // Unlike the artist, genre and banner paths, a non-200 reply is not
                        // filtered out; the playlist is emitted unchanged.
                        if(objectPagedResponse!=null&&objectPagedResponse.getCode()==200) {
                            int count= objectPagedResponse.getCount();
                            playList.setMusicCount(count);
                            playList.setUpdateTime(System.currentTimeMillis());
                            DataStoreManager.getInstance().getFreshDaoSession(false).getOnlinePlayListDao().update(playList);
                        }
                        return playList;
                    }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


}
