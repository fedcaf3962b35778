/*
 * Searches YouTube playlists by keyword with one reusable snippet-only request and turns each
 * result into a YouTubePlayList with a title, a cover and a playlist id, at most 50 per page. The
 * next-page token from each response is kept on the instance for the following call. Refresh
 * resets the token, and a null token ends paging with empty lists. The blocking execute runs
 * inside an Observable map on the IO scheduler, and results are delivered on the Android main
 * thread.
 */
package offline.music.free.music.trending.iplay.search.interactor.impl;

import com.android.common.log.Logger;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.ThumbnailDetails;

import rx.functions.Func1;
import rx.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.data.YouTubePlayList;
import offline.music.free.music.trending.iplay.playlist.YouTubeServiceFactory;
import offline.music.free.music.trending.iplay.search.interactor.PlaylistSearcher;
import offline.music.free.music.trending.iplay.util.AppPrefs;

public class YouTubePlaylistSearcher implements PlaylistSearcher {

    /**
     * An empty string asks for the first page; null means no further pages remain.
     */
    private String pageToken = "";

    private     YouTube.Search.List searchRequest;
    private YouTube youTube;

    {
        youTube = YouTubeServiceFactory.createService();
        // Must run after youTube is assigned, since the request is built from it.
        initSearchRequest();
    }

    private void initSearchRequest() {
        try {
            // No field mask is set, so the full snippet comes back for each result.
            searchRequest = youTube.search().list("snippet");
            searchRequest.setType("playlist");
            searchRequest.setMaxResults(50L);
            searchRequest.setKey(AppPrefs.getApiKey());
        } catch (IOException e) {
            // On failure the error is logged, and searchRequest stays null.
            Logger.error("YouTubePlayListInteractorImpl", "Could not initialize: " + e);
        }
    }

    @Override
    public Observable<List<IPlayList>> searchPlaylists(boolean refresh, String keyword) {

        if (refresh) {
            pageToken = "";
        }
        return Observable
                .just(keyword)
                .map(new Func1<String, List<IPlayList>>() {
                    @Override
                    public List<IPlayList> call(String query) {
                        // Once a response has reported no next page, further calls emit an empty
                        // list without any request until refresh resets the token.
                        if (pageToken == null) {
                            return new ArrayList<>();
                        }
                        searchRequest.setPageToken(pageToken);
                        searchRequest.setQ(query);
                        searchRequest.setMaxResults(50L);
                        try {
                            SearchListResponse response = searchRequest.execute();
                            List<SearchResult> results = response.getItems();

                            // Stored only after a successful execute; if execute throws, the old
                            // token remains and the same page is requested next time.
                            pageToken = response.getNextPageToken();

                            List<IPlayList> playLists = new ArrayList<>();
                            for (SearchResult result : results) {
                                YouTubePlayList playList = new YouTubePlayList();
                                playList.setTitle(result.getSnippet().getTitle());
                                ThumbnailDetails thumbnailDetails = result.getSnippet().getThumbnails();
                                // Unlike the video search, results without thumbnails are kept;
                                // they just get no cover.
                                if (thumbnailDetails != null) {
                                    if (thumbnailDetails.getDefault() != null) {
                                        playList.setCover(thumbnailDetails.getDefault().getUrl());
                                    }
                                    // The cover falls from maxres to high to standard to default,
                                    // and any larger size overwrites the default set above; with
                                    // default and standard present, standard wins.
                                    if (thumbnailDetails.getMaxres() != null) {
                                        playList.setCover(thumbnailDetails.getMaxres().getUrl());
                                    } else if (thumbnailDetails.getHigh() != null) {
                                        playList.setCover(thumbnailDetails.getHigh().getUrl());
                                    } else if (thumbnailDetails.getStandard() != null) {
                                        playList.setCover(thumbnailDetails.getStandard().getUrl());
                                    } else if (thumbnailDetails.getDefault() != null) {
                                        playList.setCover(thumbnailDetails.getDefault().getUrl());
                                    }
                                }
                                // The playlist id comes from the result's id object, not from the
                                // snippet.
                                playList.setPlayListId(result.getId().getPlaylistId());
                                playLists.add(playList);
                            }
                            return playLists;
                        } catch (IOException e) {
                            Logger.debug("YoutubeConnector", "Could not search: " + e);
                            e.printStackTrace();
                            // Errors emit null rather than an Observable error, so subscribers
                            // must treat null as a failed page.
                            return null;
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
