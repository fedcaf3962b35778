/*
 * Pages through a SoundCloud playlist's tracks 200 at a time, turning each into a Music entry and
 * appending it to the loader's inherited musics list. offset marks the next page and advances only
 * after a non-empty page has been mapped; the first page is also used to fill in a missing
 * playlist cover. clear() resets paging so loading restarts from the first page.
 */
package offline.music.free.music.trending.iplay.playlist;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayList;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.data.SoundCloudPlayList;
import offline.music.free.music.trending.iplay.data.Track;
import offline.music.free.music.trending.iplay.data.TrackPage;
import offline.music.free.music.trending.iplay.data.User;
import offline.music.free.music.trending.iplay.event.DbChangedSubscriber;
import offline.music.free.music.trending.iplay.soundcloud.SoundCloudClient;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

public class SoundCloudPlayListLoader extends BaseMusicLoader<IOnlinePlayList> {
    private final int pageSize = 200;
    /**
     * A track count, moved by pageSize for each non-empty page.
     */
    private int offset = 0;

    SoundCloudPlayListLoader(IOnlinePlayList source){
        super(source);
    }


    @Override
    public boolean canLoadMore() {
        // Returns the inherited firstLoad flag, which loadMusics overwrites from hasNextPage on
        // every page after the first; the first page leaves it as the base class set it.
        return firstLoad;
    }

    @Override
    public void clear() {
        super.clear();
        // Paging starts over from the first page.
        offset = 0;
    }

    @Override
    public String getPlayListId() {
        return source.getPlayingListId();
    }

    @Override
    public Observable<List<Music>> loadMusics() {
        return SoundCloudClient.getApiV1().getPlaylistTracks(source.getOnlineAddress(),1,pageSize,offset)
                .map(new Func1<TrackPage, List<Music>>() {
            @Override
            public List<Music> call(TrackPage trackPage) {
                // offset is read before doOnNext advances it, so 0 here means this is the first
                // page.
                if(offset>0) {
                    firstLoad = trackPage.hasNextPage();
                }else {
                    updateCover(trackPage);
                }
                ArrayList<Music> musics = new ArrayList<>();
                for(Track track:trackPage.collection) {
                    Music music = new Music();
                    music.setTitle(track.getTitle());
                    // A fixed placeholder fills the album, and the artist falls back to the same
                    // placeholder when the track has no user.
                    music.setAlbum("<unknown>");
                    music.setCoverPath(track.getArtworkUrl());
                    music.setMusicType(MusicType.SOUND_CLOUD);
                    String artist = "<unknown>";
                    User user = track.getUser();
                    if(user!=null) {
                        artist = user.getDisplayName();
                    }
                    music.setArtist(artist);
                    music.setPath(track.getStreamUrl());
                    music.setDuration(track.getDuration());
                    music.setPlayingListId(getPlayListId());
                    // A non-positive id derived from the MD5 of the stream URL, so the same track
                    // gets the same id each time it is loaded.
                    music.setMusicId((long) -Math.abs(FileDownloadUtils.md5(music.getPath()).hashCode()));
                    musics.add(music);
                }
                SoundCloudPlayListLoader.this.musics.addAll(musics);
                return musics;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<List<Music>>() {
            @Override
            public void call(List<Music> musics) {
                if(musics!=null&&musics.size()>0) {
                    // Runs on the main thread after the map; an empty page keeps the offset, so a
                    // repeat call asks for the same page.
                    offset += pageSize;
                }
            }
        });
    }


    private void updateCover(TrackPage trackPage) {
        //update playList cover url
        if(source.getDisPlayCover()==null) {
            // Only fills a cover when the playlist has none: a SoundCloudPlayList derives it from
            // the tracks itself, while a stored OnlinePlayList takes the first non-empty artwork
            // URL and is saved in the background.
            if(source instanceof SoundCloudPlayList) {
                ((SoundCloudPlayList)source).updateCoverFromTracks(trackPage.collection);
            } else if(source instanceof OnlinePlayList) {
                String cover = findCover(trackPage.collection);
                OnlinePlayList onlinePlayList = (OnlinePlayList) source;
                if(!TextUtils.isEmpty(cover)) {
                    source.setDisPlayCover(cover);
                }
                // The row is saved even when no cover was found; the result goes to
                // DbChangedSubscriber.
                DataStoreManager.getInstance().getFreshDaoSession(false).getOnlinePlayListDao().rx().update(onlinePlayList).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(new DbChangedSubscriber());
            }
        }
    }

    /**
     * Returns the first non-empty artwork URL, or null for a null or empty list or when no track
     * has one.
     */
    private String findCover(List<Track> tracks) {
        if(tracks!=null&&tracks.size()>0) {
            for(Track track:tracks) {
                String cover = track.getArtworkUrl();
                if(!TextUtils.isEmpty(cover)) {
                   return cover;
                }
            }
        }
        return null;
    }


}
