/*
 * Searches YouTube videos by keyword through one reusable search request and turns each result
 * into a Music entry, at most 50 per page. The instance initializer builds the request once with a
 * field mask and the API key. Each call sets the query and page token and runs the blocking
 * execute inside an Observable map on the IO scheduler, with results delivered on the main thread.
 * Each response's next-page token is stored for the following call, and refresh clears it to start
 * again from the first page.
 */
package offline.music.free.music.trending.iplay.search.interactor.impl;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.ThumbnailDetails;

import rx.functions.Func1;
import rx.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.playlist.YouTubeServiceFactory;
import offline.music.free.music.trending.iplay.search.interactor.MusicSearcher;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.MusicTitleParser;

public class YouTubeMusicSearcher implements MusicSearcher {

    /**
     * A single request shared by every call; the query, page token and page size are set on it
     * right before each execute.
     */
    private YouTube.Search.List searchRequest;

    /**
     * An empty string asks for the first page; null means the last response had no next page, so
     * later calls return an empty list until refresh.
     */
    private String pageToken = "";

    private YouTube youTube;

    {
        youTube = YouTubeServiceFactory.createService();
        try {
            // If building the request throws an IOException, searchRequest stays null.
            searchRequest = youTube.search().list("id,snippet");
            searchRequest.setType("video");
            searchRequest.setMaxResults(50L);
            // The field mask limits the response to video ids, titles, descriptions, channel
            // titles, four thumbnail sizes and paging data.
            String fields = "items(id/videoId,snippet/title,snippet/description,snippet/thumbnails/default/url,snippet/channelTitle,snippet/thumbnails/maxres/url,snippet/thumbnails/high/url,snippet/thumbnails/standard/url),"
                    + "nextPageToken,"
                    + "pageInfo,"
                    + "prevPageToken";
            searchRequest.setFields(fields);
            searchRequest.setKey(AppPrefs.getApiKey());
        } catch (IOException e) {
        }

    }

    @Override
    public Observable<List<Music>> searchMusic(boolean refresh, String keyword) {

        if (refresh) {
            pageToken = "";
        }
        return Observable
                .just(keyword)
                .map(new Func1<String, List<Music>>() {
                    @Override
                    public List<Music> call(String query) {
                        List<Music> musicList = new ArrayList<>();
                        // The token is read inside map, so its value is the one present when the
                        // search runs on the IO thread, not when searchMusic was called.
                        if (pageToken == null) {
                            return musicList;
                        }
                        searchRequest.setQ(query);
                        searchRequest.setPageToken(pageToken);
                        // Set again on every call along with the query and token, because the same
                        // request object is reused.
                        searchRequest.setMaxResults(50L);
                        try {
                            SearchListResponse response = searchRequest.execute();
                            List<SearchResult> results = response.getItems();

                            // A null token here marks the last page and makes the next call return
                            // an empty list at once.
                            pageToken = response.getNextPageToken();

                            for (SearchResult result : results) {
                                Music music = new Music();
                                music.setTitle(result.getSnippet().getTitle());
                                ThumbnailDetails thumbnailDetails = result.getSnippet().getThumbnails();
                                // Results without thumbnails are skipped, so a page can hold fewer
                                // entries than the response returned.
                                if (thumbnailDetails == null) {
                                    continue;
                                }
                                String coverUrl = "";
                                if (thumbnailDetails.getDefault() != null) {
                                    coverUrl = thumbnailDetails.getDefault().getUrl();
                                }
                                // The cover falls from maxres to high to standard, and otherwise
                                // keeps the default URL set above; with only high and default
                                // present, the high URL wins.
                                if (thumbnailDetails.getMaxres() != null) {
                                    coverUrl = thumbnailDetails.getMaxres().getUrl();
                                } else if (thumbnailDetails.getHigh() != null) {
                                    coverUrl = thumbnailDetails.getHigh().getUrl();
                                } else if (thumbnailDetails.getStandard() != null) {
                                    coverUrl = thumbnailDetails.getStandard().getUrl();
                                }

                                music.setAlbum("<unknown>");
                                music.setCoverPath(coverUrl);
                                music.setMusicType(MusicType.YOUTUBE);
                                // The artist is parsed from the video title, because the requested
                                // fields include no separate artist.
                                music.setArtist(MusicTitleParser.parseArtist(music.getTitle(), 0));
                                // The path holds the bare video id, not a playable URL.
                                music.setPath(result.getId().getVideoId());
                                // The field mask requests no duration, so a fixed value is stored.
                                music.setDuration(100L);
                                // Same id scheme as the SoundCloud track search: the hashCode of
                                // the MD5 digest, made non-positive, so one video id always maps
                                // to one id.
                                music.setMusicId((long) -Math.abs(FileDownloadUtils.md5(music.getPath()).hashCode()));

                                musicList.add(music);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failure emits null instead of an Observable error, and pageToken
                            // keeps its previous value, so the next call asks for the same page
                            // again.
                            return null;
                        }
                        return musicList;
                    }
                 })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
