/*
 * Builds the custom video list in three steps. First the saved custom classes become a JSON array
 * of class ids. That string is sent to getCustomSongs on the cached API with page 1. Finally the
 * returned playlists are sampled into one list of at most 50 videos, spread evenly across
 * playlists. getCustomVideos chains these steps with flatMap.
 */
package offline.music.free.music.trending.iplay.playlist;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.data.CustomClass;
import offline.music.free.music.trending.iplay.data.CustomVideoData;
import offline.music.free.music.trending.iplay.data.CustomizedMusicList;
import offline.music.free.music.trending.iplay.data.GenericResponse;
import offline.music.free.music.trending.iplay.main.presenter.CustomizedDataSource;
import offline.music.free.music.trending.iplay.util.AppContext;

public class CustomVideoRepository implements CustomVideoSource {

    private final com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();

    @Override
    public rx.Observable<List<CustomVideoData>> getCustomVideos() {
        return loadMusicIds().flatMap(new rx.functions.Func1<String, rx.Observable<List<CustomVideoData>>>() {
            @Override
            public rx.Observable<List<CustomVideoData>> call(String s) {
                return loadVideos(s);
            }
        });
    }

    private rx.Observable<String> loadMusicIds() {
        // The selection is read when loadMusicIds is called, not when the Observable is
        // subscribed.
        List<CustomClass> classes = new CustomizedDataSource(AppContext.getContext()).getSavedSelection();

        // emitted as a single list, not item by item
        return rx.Observable.<List<CustomClass>>just(classes).map(new rx.functions.Func1<List<CustomClass>, String>() {
            @Override
            public String call(List<CustomClass> customClasses) {
                // For example, classes with ids 3 and 7 produce the string [3,7].
                long[] ids = new long[customClasses.size()];
                for (int i = 0; i < customClasses.size(); i++) {
                    ids[i] = customClasses.get(i).getClassId();
                }
                return gson.toJson(ids);
            }
        });
    }

    /**
     * The request and the mapping of its response both run on the computation scheduler.
     */
    private rx.Observable<List<CustomVideoData>> loadVideos(String ids) {
        return RetrofitFactory.getCachedApi(AppContext.getContext()).getCustomSongs(ids, 1)
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.schedulers.Schedulers.computation())
                .flatMap(new rx.functions.Func1<GenericResponse<ArrayList<CustomizedMusicList>>, rx.Observable<List<CustomVideoData>>>() {
                    @Override
                    public rx.Observable<List<CustomVideoData>> call(GenericResponse<ArrayList<CustomizedMusicList>> response) {
                        // A null response or null data maps to null instead of a sampled list.
                        if (response != null) {
                            List<CustomizedMusicList> playLists = response.getData();
                            if (playLists != null) {
                                return sampleVideos(playLists);
                            }
                        }
                        return null;
                    }
                })
                .filter(new rx.functions.Func1<List<CustomVideoData>, Boolean>() {
                    // Null lists are dropped, then takeLast(1) keeps only the final emission.
                    // sampleVideos emits the same growing list once per playlist, so the last
                    // emission is the complete result.
                    @Override
                    public Boolean call(List<CustomVideoData> customVideoData) {
                        return customVideoData != null;
                    }
                }).takeLast(1);
    }

    /**
     * Splits a budget of 50 evenly over the playlists, taking short playlists whole and a random
     * subset from longer ones.
     */
    private rx.Observable<List<CustomVideoData>> sampleVideos(List<CustomizedMusicList> playLists) {
        // One list is shared by every per-playlist step, so each emission is the result
        // accumulated so far.
        final List<CustomVideoData> customMusics = new ArrayList<>();

        int size = playLists.size();
        // With no playlists an empty list is emitted at once, which also avoids dividing by zero
        // below.
        if (size <= 0) return rx.Observable.<List<CustomVideoData>>just(customMusics);

        // Integer division: 3 playlists get 16 each, while 60 playlists get 0 each, so nothing is
        // taken from any of them.
        final int limit = 50 / size;

        return rx.Observable.from(playLists).map(new rx.functions.Func1<CustomizedMusicList, List<CustomVideoData>>() {
            @Override
            public List<CustomVideoData> call(CustomizedMusicList playList) {
                List<CustomVideoData> videos = playList.getVideos();

                if (videos != null) {
                    int size = videos.size();
                    // A playlist no longer than its share is taken whole, and null entries are
                    // skipped.
                    if (size <= limit) {
                        for (int i = 0; i < size; i++) {
                            CustomVideoData video = videos.get(i);
                            if (video != null) {
                                customMusics.add(video);
                            }
                        }
                    } else {
                        // Distinct random indices are drawn until limit of them exist. For
                        // example, limit 16 of 40 videos picks 16 different positions.
                        Set<Integer> set = new HashSet<>();
                        while (set.size() < limit && set.size() < size) {
                            set.add(new Random().nextInt(size));
                        }
                        //sampled index
                        for (Integer integer : set) {
                            // Videos are appended in the set's iteration order, not draw order.
                            // Null entries are skipped, so a playlist can add fewer than limit.
                            CustomVideoData video = videos.get(integer);
                            if (video != null) {
                                customMusics.add(video);
                            }
                        }
                    }
                }

                // Returns the shared list, not a list for this playlist alone.
                return customMusics;
            }
        });
    }
}
