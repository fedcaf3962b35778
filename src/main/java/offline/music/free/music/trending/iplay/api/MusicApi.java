/*
 * Declares the Retrofit endpoints the app calls for remote configuration, curated and custom song
 * lists, singers, carousels, genres and a country lookup. Each method maps to a relative path
 * resolved against the base URL of whichever RetrofitFactory client created the implementation.
 * The return type is an rx.Observable produced by that client's call adapter. Query parameters go
 * out as URL query strings, and the responses are parsed by Gson into the data wrapper types. The
 * Cache-Control headers on many endpoints set a response lifetime in seconds, which matters only
 * on clients built with an OkHttp cache.
 */
package offline.music.free.music.trending.iplay.api;

import com.android.business.net.model.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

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

    /**
     * Takes no parameters, so the request carries only what the client's interceptors add.
     */
    @GET("isInIplibMusic")
    rx.Observable<ResultCode> getIplibMusic();

    /**
     * The version query parameter name is shared with the update, music list, custom endpoints and
     * country lookup.
     */
    @GET("freeze/music")
    rx.Observable<ApiResponse<FreezeConfig>> getFreezeMusic(@Query("version") int version);

    @GET("sheild/music")
    rx.Observable<ApiResponse<SourceConfig>> getShieldMusic();

    @GET("apps/music")
    rx.Observable<ApiResponse<List<String>>> getAppsMusic();

    @GET("ratings/music")
    rx.Observable<ApiResponse<RatingConfig>> getRatings(@Query("ip") String ip);

    /**
     * Reusable for 86400 seconds (one day) on a caching client; lang is sent as l.
     */
    @GET("music/musiclist")
    @Headers("Cache-Control: max-age=86400")
    rx.Observable<ApiResponse<List<OnlineFirstType>>> getMusicList(@Query("version") int version, @Query("l") String lang);

    /**
     * classes is passed unchanged as a single query string; 259200 seconds gives three days of
     * caching.
     */
    @GET("music/custom_song")
    @Headers("Cache-Control: max-age=259200")
    rx.Observable<GenericResponse<ArrayList<CustomizedMusicList>>> getCustomSongs(@Query("classes") String classes, @Query("version") int version);

    /**
     * The short max-age of 1000 seconds means category lists are refetched far sooner than the
     * custom songs that use them.
     */
    @GET("music/custom_category")
    @Headers("Cache-Control: max-age=1000")
    rx.Observable<GenericResponse<ArrayList<CustomClass>>> getCustomCategories(@Query("l") String lang, @Query("version") int version);

    /**
     * Identifies the calling app by package name, version code, version name and api_version; a
     * cached response may be reused for two hours.
     */
    @GET("spread/seat/offlinemusic/new")
    @Headers("Cache-Control: max-age=7200")
    rx.Observable<ListResponse> getNewSeatMusic(@Query("app_id") String packageName
            , @Query("app_version_code") int versionCode
            , @Query("app_version_name") String versionName
            , @Query("api_version") int api_version);

    @GET("update/music")
    rx.Observable<ApiResponse<AppConfig>> getMusicUpdate(@Query("version") int version);

    /**
     * DownloadResponse is parameterised twice with RateConfig, so both of its typed payloads parse
     * as that class.
     */
    @GET("control/music")
    rx.Observable<DownloadResponse<RateConfig, RateConfig>> getControlMusic(@Query("app_version_code") int versionCode);

    /**
     * A POST with the id as a query parameter and no body; the same path is read by
     * getLocalSongList, which caches its GET for six hours.
     */
    @POST("music/on_song_local_list")
    rx.Observable<PagedResponse<Object>> reportLocalSong(@Query("music_id") long musicId);

    @GET("music/subject")
    @Headers("Cache-Control: max-age=3600")
    rx.Observable<ApiResponse<ArrayList<CustomTheme>>> getSubjects(@Query("sub_id") int subId);

    @GET("music/on_song_local_list")
    @Headers("Cache-Control: max-age=21600")
    rx.Observable<PagedResponse<List<String>>> getLocalSongList(@Query("music_id") long musicId);

    /**
     * Page-based listing: page and page_size are passed straight through, and every singer and sm/
     * listing below shares a ten-minute cache lifetime.
     */
    @GET("music/singer/singer_list")
    @Headers("Cache-Control: max-age=600")
    rx.Observable<ApiResponse<ArrayList<OnlineArtist>>> getSingerList(@Query("page") int page, @Query("page_size") int pageSize);

    @GET("music/singer/record_list")
    @Headers("Cache-Control: max-age=600")
    rx.Observable<ApiResponse<ArrayList<OnlineArtistAlbum>>> getSingerAlbums(@Query("at_id") int atId
            , @Query("page") int page
            , @Query("page_size") int pageSize);

    /**
     * Unlike the singer album list, songs parse directly into OnlineArtistDetail with no
     * ApiResponse wrapper.
     */
    @GET("sm/singer/song_list")
    @Headers("Cache-Control: max-age=600")
    rx.Observable<OnlineArtistDetail> getSingerSongs(@Query("at_id") int atId
            , @Query("page") int page
            , @Query("page_size") int pageSize);

    @GET("sm/carousel_list")
    @Headers("Cache-Control: max-age=600")
    rx.Observable<BannerUIType> getCarousels();

    @GET("sm/carousel_song_list")
    @Headers("Cache-Control: max-age=600")
    rx.Observable<PagedResponse<ArrayList<String>>> getCarouselSongs(@Query("page") int page
            , @Query("page_size") int pageSize
            , @Query("cs_id") int csId);

    @GET("sm/artist/artist_order")
    @Headers("Cache-Control: max-age=600")
    rx.Observable<ApiResponse<OnlineArtistOrder>> getArtistOrder();

    @GET("sm/genres_list")
    @Headers("Cache-Control: max-age=600")
    rx.Observable<GenresFirstType> getGenresList(@Query("sub_id") int subId, @Query("page") int page, @Query("page_size") int pageSize);

    @GET("sm/genres_playlist_list")
    @Headers("Cache-Control: max-age=600")
    rx.Observable<ApiResponse<ArrayList<GenresPlayList>>> getGenresPlayLists(
            @Query("sub_id") int subId, @Query("gc_id") int gcId,
            @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * pl_id is a long, while the other ids in this interface are ints.
     */
    @GET("sm/genres_song_list")
    @Headers("Cache-Control: max-age=600")
    rx.Observable<GenresPlayListDetail> getGenresSongs(@Query("pl_id") long plId, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * Sends protect as a query parameter and gets a Boolean back; there is no cache header, so
     * each call reaches the server on the caching client.
     */
    @GET("sm/play_jump_shield")
    rx.Observable<ApiResponse<Boolean>> setPlayJumpProtect(@Query("protect") int protect);

    @GET("sm/likeMusic")
    rx.Observable<ApiResponse<Boolean>> getLikeMusicStatus(@Query("version") int version, @Query("organic") int organic, @Query("cid") int cid);

    @GET("country/code/info")
    rx.Observable<IpModel> getCountryCode(@Query("version") int version);
}
