/*
 * Searches SoundCloud playlists 20 at a time and keeps one offset per instance, which refresh
 * resets and every emitted page advances. The page at offset 0 is reordered by descending sort
 * value before it is returned as IPlayList items; later pages keep the order the server sent. An
 * empty or missing collection maps to null. Work runs on the IO scheduler, and results are
 * delivered on the Android main thread.
 */
package offline.music.free.music.trending.iplay.search.interactor.impl;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import offline.music.free.music.trending.iplay.soundcloud.SoundCloudClient;
import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.data.PlayListPage;
import offline.music.free.music.trending.iplay.data.SoundCloudPlayList;
import offline.music.free.music.trending.iplay.search.interactor.PlaylistSearcher;

public class SoundCloudPlaylistSearcher implements PlaylistSearcher {

    private final int   pageSize = 20;
    /**
     * Read both when the request is built and inside the map step, where it decides whether to
     * sort.
     */
    private       int   offset   = 0;

    @Override
    public Observable<List<IPlayList>> searchPlaylists(boolean refresh, String keyword) {

        if (refresh) {
            offset = 0;
        }
        return SoundCloudClient.getApiV2()
                               .searchPlaylists(1, keyword, pageSize, offset)
                               .map(new Func1<PlayListPage, List<IPlayList>>() {
                                   @Override
                                   public List<IPlayList> call(PlayListPage playListPage) {
                                       List<SoundCloudPlayList> data = playListPage.collection;
                                       if (data != null && data.size() > 0) {
                                           // only the first page is sorted, in descending order
                                           if (offset == 0) {
                                               // The map step runs before doOnNext advances the
                                               // offset, so here the offset still belongs to the
                                               // page being mapped.
                                               Collections.sort(data, new Comparator() {
                                                   @Override public int compare(Object o1, Object o2) {
                                                       return compareItems((SoundCloudPlayList) o1,
                                                               (SoundCloudPlayList) o2);
                                                   }

                                                   public int compareItems(SoundCloudPlayList o1, SoundCloudPlayList o2) {
                                                       if (o1 != null && o2 != null) {
                                                           // Subtracting gives descending order: sort values 5
                                                           // and 9 give 9 - 5 = 4, a positive result, so the 9
                                                           // comes first. A null item compares equal to any
                                                           // other item.
                                                           return o2.getSortValue() - o1.getSortValue();
                                                       }
                                                       return 0;
                                                   }
                                               });
                                           }
                                           // The raw ArrayList copy lets the list of
                                           // SoundCloudPlayList be returned as List<IPlayList>.
                                           return new ArrayList(data);
                                       }
                                       // RxJava 1 allows a null emission, so subscribers receive
                                       // null, and doOnNext still advances the offset.
                                       return null;
                                   }
                               })
                               .subscribeOn(rx.schedulers.Schedulers.io())
                               .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                               .doOnNext(new Action1<List<IPlayList>>() {
                                   @Override
                                   public void call(List<IPlayList> musicList) {
                                       // Every emission, a null one included, moves the offset on
                                       // by 20; the first page takes it from 0 to 20.
                                       offset = offset + pageSize;
                                   }
                               });
    }
}
