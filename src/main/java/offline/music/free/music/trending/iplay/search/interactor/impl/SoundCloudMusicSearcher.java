/*
 * Searches SoundCloud tracks 20 at a time and converts each track into a Music entry. The instance
 * keeps one offset across calls: refresh resets it to 0, and each emitted page advances it by
 * pageSize, so repeated calls without refresh move forward through the results. The offset is not
 * tied to the keyword, so a new keyword needs refresh to start from the first page. The request
 * runs on the IO scheduler and results are delivered on the Android main thread.
 */
package offline.music.free.music.trending.iplay.search.interactor.impl;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.trending.iplay.soundcloud.SoundCloudClient;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.Track;
import offline.music.free.music.trending.iplay.data.TrackPage;
import offline.music.free.music.trending.iplay.data.User;
import offline.music.free.music.trending.iplay.search.interactor.MusicSearcher;

public class SoundCloudMusicSearcher implements MusicSearcher {

    private final int   pageSize = 20;
    /**
     * Start position of the next page, shared by every call on this instance.
     */
    private       int   offset   = 0;

    @Override
    public Observable<List<Music>> searchMusic(boolean refresh, String keyword) {

        if (refresh) {
            // The reset must come before the request is built, because the offset is read at the
            // moment searchTracks is called.
            offset = 0;
        }
        return SoundCloudClient.getApiV2()
                               .searchTracks(1, keyword, pageSize, offset)
                               .map(new Func1<TrackPage, List<Track>>() {
                                   @Override
                                   public List<Track> call(TrackPage trackPage) {
                                       // Only the page's collection of tracks is passed on; the
                                       // rest of the page object is dropped.
                                       return trackPage.collection;
                                   }
                               })
                               .map(new Func1<List<Track>, List<Music>>() {
                                   @Override
                                   public List<Music> call(List<Track> tracks) {
                                       List<Music> musicList = new ArrayList<>();
                                       for (Track track : tracks) {
                                           Music music = new Music();
                                           music.setTitle(track.getTitle());
                                           // Tracks carry no album, so a fixed text is stored; a
                                           // track without a user gets the same text as its
                                           // artist.
                                           music.setAlbum("<unknown>");
                                           music.setCoverPath(track.getArtworkUrl());
                                           music.setMusicType(MusicType.SOUND_CLOUD);
                                           User user = track.getUser();
                                           music.setArtist(user == null ? "<unknown>" : user.getDisplayName());
                                           music.setPath(track.getStreamUrl());
                                           music.setDuration(track.getDuration());
                                           music.setViewCount(track.getViewCount());
                                           // The id is the hashCode of the MD5 digest of the
                                           // stream URL, negated after Math.abs and widened to
                                           // long, so the same URL always maps to the same
                                           // non-positive id.
                                           music.setMusicId((long) -Math.abs(FileDownloadUtils.md5(music.getPath()).hashCode()));
                                           musicList.add(music);
                                       }
                                       return musicList;
                                   }
                               })
                               .subscribeOn(rx.schedulers.Schedulers.io())
                               .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                               .doOnNext(new Action1<List<Music>>() {
                                   @Override
                                   public void call(List<Music> musicList) {
                                       // The offset advances only after a page is emitted, on the
                                       // main thread, so a failed request leaves it unchanged;
                                       // three successful calls read offsets 0, 20 and 40.
                                       offset = offset + pageSize;
                                   }
                               });
    }
}
