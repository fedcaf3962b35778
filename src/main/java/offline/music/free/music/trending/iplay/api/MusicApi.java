package offline.music.free.music.trending.iplay.api;

import com.android.business.net.model.ApiResponse;

import g.c.f_2;
import g.c.k;
import g.c.o;
import g.c.t;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.trending.iplay.data.AppConfig;
import offline.music.free.music.trending.iplay.data.BannerUIType;
import offline.music.free.music.trending.iplay.data.CustomClass;
import offline.music.free.music.trending.iplay.data.CustomTheme;
import offline.music.free.music.trending.iplay.data.CustomizedMusicList;
import offline.music.free.music.trending.iplay.data.DownloadResponse;
import offline.music.free.music.trending.iplay.data.FreezeConfig;
import offline.music.free.music.trending.iplay.data.GenericResponse;
import offline.music.free.music.trending.iplay.data.GenresFirstType;
import offline.music.free.music.trending.iplay.data.GenresPlayList;
import offline.music.free.music.trending.iplay.data.GenresPlayListDetail;
import offline.music.free.music.trending.iplay.data.IpModel;
import offline.music.free.music.trending.iplay.data.ListResponse;
import offline.music.free.music.trending.iplay.data.OnlineArtist;
import offline.music.free.music.trending.iplay.data.OnlineArtistAlbum;
import offline.music.free.music.trending.iplay.data.OnlineArtistDetail;
import offline.music.free.music.trending.iplay.data.OnlineArtistOrder;
import offline.music.free.music.trending.iplay.data.OnlineFirstType;
import offline.music.free.music.trending.iplay.data.PagedResponse;
import offline.music.free.music.trending.iplay.data.RateConfig;
import offline.music.free.music.trending.iplay.data.RatingConfig;
import offline.music.free.music.trending.iplay.data.ResultCode;
import offline.music.free.music.trending.iplay.data.SourceConfig;

public interface MusicApi {

    @f_2(a = "isInIplibMusic")
    h.f_2<ResultCode> getIplibMusic();

    @f_2(a = "freeze/music")
    h.f_2<ApiResponse<FreezeConfig>> getFreezeMusic(@t(a = "version") int version);

    @f_2(a = "sheild/music")
    h.f_2<ApiResponse<SourceConfig>> getShieldMusic();

    @f_2(a = "apps/music")
    h.f_2<ApiResponse<List<String>>> getAppsMusic();

    @f_2(a = "ratings/music")
    h.f_2<ApiResponse<RatingConfig>> getRatings(@t(a = "ip") String ip);

    @f_2(a = "music/musiclist")
    @k(a = "Cache-Control: max-age=86400")
    h.f_2<ApiResponse<List<OnlineFirstType>>> getMusicList(@t(a = "version") int version, @t(a = "l") String lang);

    @f_2(a = "music/custom_song")
    @k(a = "Cache-Control: max-age=259200")
    h.f_2<GenericResponse<ArrayList<CustomizedMusicList>>> getCustomSongs(@t(a = "classes") String classes, @t(a = "version") int version);

    @f_2(a = "music/custom_category")
    @k(a = "Cache-Control: max-age=1000")
    h.f_2<GenericResponse<ArrayList<CustomClass>>> getCustomCategories(@t(a = "l") String lang, @t(a = "version") int version);

    @f_2(a = "spread/seat/offlinemusic/new")
    @k(a = "Cache-Control: max-age=7200")
    h.f_2<ListResponse> getNewSeatMusic(@t(a = "app_id") String packageName
            , @t(a = "app_version_code") int versionCode
            , @t(a = "app_version_name") String versionName
            , @t(a = "api_version") int api_version);

    @f_2(a = "update/music")
    h.f_2<ApiResponse<AppConfig>> getMusicUpdate(@t(a = "version") int version);

    @f_2(a = "control/music")
    h.f_2<DownloadResponse<RateConfig, RateConfig>> getControlMusic(@t(a = "app_version_code") int versionCode);

    @o(a = "music/on_song_local_list")
    h.f_2<PagedResponse<Object>> reportLocalSong(@t(a = "music_id") long musicId);

    @f_2(a = "music/subject")
    @k(a = "Cache-Control: max-age=3600")
    h.f_2<ApiResponse<ArrayList<CustomTheme>>> getSubjects(@t(a = "sub_id") int subId);

    @f_2(a = "music/on_song_local_list")
    @k(a = "Cache-Control: max-age=21600")
    h.f_2<PagedResponse<List<String>>> getLocalSongList(@t(a = "music_id") long musicId);

    @f_2(a = "music/singer/singer_list")
    @k(a = "Cache-Control: max-age=600")
    h.f_2<ApiResponse<ArrayList<OnlineArtist>>> getSingerList(@t(a = "page") int page, @t(a = "page_size") int pageSize);

    @f_2(a = "music/singer/record_list")
    @k(a = "Cache-Control: max-age=600")
    h.f_2<ApiResponse<ArrayList<OnlineArtistAlbum>>> getSingerAlbums(@t(a = "at_id") int atId
            , @t(a = "page") int page
            , @t(a = "page_size") int pageSize);

    @f_2(a = "sm/singer/song_list")
    @k(a = "Cache-Control: max-age=600")
    h.f_2<OnlineArtistDetail> getSingerSongs(@t(a = "at_id") int atId
            , @t(a = "page") int page
            , @t(a = "page_size") int pageSize);

    @f_2(a = "sm/carousel_list")
    @k(a = "Cache-Control: max-age=600")
    h.f_2<BannerUIType> getCarousels();

    @f_2(a = "sm/carousel_song_list")
    @k(a = "Cache-Control: max-age=600")
    h.f_2<PagedResponse<ArrayList<String>>> getCarouselSongs(@t(a = "page") int page
            , @t(a = "page_size") int pageSize
            , @t(a = "cs_id") int csId);

    @f_2(a = "sm/artist/artist_order")
    @k(a = "Cache-Control: max-age=600")
    h.f_2<ApiResponse<OnlineArtistOrder>> getArtistOrder();

    @f_2(a = "/sm/genres_list")
    @k(a = "Cache-Control: max-age=600")
    h.f_2<GenresFirstType> getGenresList(@t(a = "sub_id") int subId, @t(a = "page") int page, @t(a = "page_size") int pageSize);

    @f_2(a = "/sm/genres_playlist_list")
    @k(a = "Cache-Control: max-age=600")
    h.f_2<ApiResponse<ArrayList<GenresPlayList>>> getGenresPlayLists(
            @t(a = "sub_id") int subId, @t(a = "gc_id") int gcId,
            @t(a = "page") int page, @t(a = "page_size") int pageSize);

    @f_2(a = "/sm/genres_song_list")
    @k(a = "Cache-Control: max-age=600")
    h.f_2<GenresPlayListDetail> getGenresSongs(@t(a = "pl_id") long plId, @t(a = "page") int page, @t(a = "page_size") int pageSize);

    @f_2(a = "sm/play_jump_shield")
    h.f_2<ApiResponse<Boolean>> setPlayJumpProtect(@t(a = "protect") int protect);

    @f_2(a = "sm/likeMusic")
    h.f_2<ApiResponse<Boolean>> getLikeMusicStatus(@t(a = "version") int version, @t(a = "organic") int organic, @t(a = "cid") int cid);

    @f_2(a = "country/code/info")
    h.f_2<IpModel> getCountryCode(@t(a = "version") int version);
}
