/*
 * Loads one online playlist page by page. Subclasses supply the raw Observable and say whether
 * more pages remain, and this class routes it through the rx_cache provider keyed by playlist id
 * and page. It also stamps each track with the playlist id and stops paging after the last page.
 * Separately, it turns YouTube video ids into Music entries through the YouTube Data API
 * videos.list call and adds them to the inherited musics list. pageIndex advances on every
 * loadMusics call and returns to 1 only in clear.
 */
package offline.music.free.music.trending.iplay.playlist;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import java.util.ArrayList;
import java.util.List;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.IOnlinePlayList;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.MusicTitleParser;
import offline.music.free.music.trending.iplay.util.MusicUtils;

public abstract class YouTubePlayListLoader2 extends BaseMusicLoader<IOnlinePlayList> {

    private YouTube youtube;
    /**
     * The next page to request, starting at 1; it is read and then incremented when loadMusics
     * builds the cache key.
     */
    int pageIndex = 1;

    YouTubePlayListLoader2(IOnlinePlayList source) {
        super(source);
        youtube = YouTubeServiceFactory.createService();
    }

    protected abstract rx.Observable<List<Music>> getSource();

    @Override
    public rx.Observable<List<Music>> loadMusics() {
        return ApiServiceProvider.getInstance().getService().getMusic(getSource(),
                new io.rx_cache.DynamicKeyGroup(source.getPlayingListId(), pageIndex++),
                new io.rx_cache.EvictDynamicKeyGroup(isShuffled()))
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        List<Music> list = (List<Music>) o;
                        return applyPlayingListId(list);
                    }

                    public List<Music> applyPlayingListId(List<Music> list) {
                        if (list != null
                                && list.size() > 0) {
                            for (Music music : list) {
                                music.setPlayingListId(source.getPlayingListId());
                            }
                        }

                        // After the last page firstLoad becomes false, which makes canLoadMore
                        // return false.
                        if (!hasMorePages()) {
                            firstLoad = false;
                        }

                        return list;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public boolean canLoadMore() {
        return firstLoad;
    }

    @Override
    public void clear() {
        super.clear();
        // Paging starts over from the first page.
        pageIndex = 1;
    }

    @Override
    public String getPlayListId() {
        return source.getPlayingListId();
    }

    List<Music> loadMusicByIds(List<String> ids) {
        // The ids are joined by MusicUtils.joinStrings with the subclass's isFilterEnabled flag
        // passed through.
        return fetchVideos(MusicUtils.joinStrings(ids,
                isFilterEnabled()));
    }

    /**
     * pageForVideos goes to the id parameter of videos.list, which takes comma-separated ids. Any
     * failure, including a network error or a null item list, returns null instead of a list.
     */
    List<Music> fetchVideos(String pageForVideos) {
        try {
            YouTube.Videos.List list = youtube.videos().list("snippet");
            list.setId(pageForVideos);
            // 设置返回的最大结果数目
            list.setMaxResults(50L);
            list.setKey(AppPrefs.getApiKey());
            VideoListResponse videoListResponse = list.execute();

            List<Video> videoList = videoListResponse.getItems();

            List<Music> localises = new ArrayList<>();
            for (Video video : videoList) {
                Music music = new Music();
                music.setTitle(video.getSnippet(
                ).getTitle());
                String picUrl = "";
                ThumbnailDetails thumbnailDetails = video.getSnippet().getThumbnails();
                // A video with no thumbnails object is skipped entirely and produces no Music.
                if (thumbnailDetails == null) {
                    continue;
                }
                if (thumbnailDetails.getDefault() != null) {
                    picUrl = thumbnailDetails.getDefault().getUrl();
                }
                // Picks the largest image available: maxres, then high, then standard, else
                // default. For example, a video with only default and high gets the high URL.
                if (thumbnailDetails.getMaxres() != null) {
                    picUrl = thumbnailDetails.getMaxres().getUrl();
                } else if (thumbnailDetails.getHigh() != null) {
                    picUrl = thumbnailDetails.getHigh().getUrl();
                } else if (thumbnailDetails.getStandard() != null) {
                    picUrl = thumbnailDetails.getStandard().getUrl();
                }

                music.setAlbum("<unknown>");
                music.setCoverPath(picUrl);
                music.setMusicType(MusicType.YOUTUBE);
                music.setArtist(MusicTitleParser.parseArtist(music.getTitle(), 0));
                music.setPath(video.getId());
                // Every entry gets a fixed duration of 100, not the video's real length.
                music.setDuration(100);
                music.setPlayingListId(getPlayListId());
                // id derived from the video id, always negative
                music.setMusicId((long) -Math.abs(FileDownloadUtils.md5(music.getPath()).hashCode()));

                localises.add(music);
            }

            // The entries are added to the loader's shared list as well as returned, so repeated
            // calls accumulate there.
            musics.addAll(localises);

            return localises;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected boolean isShuffled() {
        return false;
    }

    protected boolean isFilterEnabled() {
        return true;
    }

    protected abstract boolean hasMorePages();
}
