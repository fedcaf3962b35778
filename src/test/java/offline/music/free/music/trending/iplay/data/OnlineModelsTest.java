/*
 * Parses the music API's JSON with a plain Gson and checks what the adapters and screens depend
 * on. That covers each model's item type, the fallbacks for missing display fields, and an online
 * play list surviving a Bundle round trip intact. HOME holds one home-page section with a single
 * second type and one playlist of three ids, and two of the tests share it.
 */
package offline.music.free.music.trending.iplay.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.OnlinePlayListType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;

/** The rules the screens rely on for the music API's models, read from JSON as the app reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnlineModelsTest {

    /**
     * The empty title makes getTitle fall back to the name Charts. The cover used for display sits
     * on the second type, and is_video is true.
     */
    private static final String HOME = "[{\"name\":\"Charts\",\"title\":\"\",\"second_types\":[{\"name\":\"Top 50\","
            + "\"cover\":\"http://img/top.jpg\",\"is_video\":true,\"play_lists\":[{\"title\":\"Top 50\",\"cover\":\"c\","
            + "\"service_id\":\"12\",\"music_list\":[\"v1\",\"v2\",\"v3\"]}]}]}]";

    @Test
    public void itemTypesFollowTheAdapters() {
        OnlineFirstType charts = new Gson().fromJson(HOME, OnlineFirstType[].class)[0];
        // Item types are hash codes of fixed strings: the section name for a home section, and
        // Genres or BANNER for the others. Local lists use plain ints instead, 0 for FAVORITE and
        // 1 for CUSTOM.
        assertEquals("Charts".hashCode(), charts.getItemType());
        GenresFirstType genres = new Gson().fromJson("{\"code\":200,\"data\":[{\"id\":3,\"title\":\"Rock\"}]}", GenresFirstType.class);
        assertEquals("Genres".hashCode(), genres.getItemType());
        assertEquals("BANNER".hashCode(), new Gson().fromJson("{\"data\":[]}", BannerUIType.class).getItemType());
        assertEquals(0, new PlayList(1L, "", 0, 0, "", LocalPlayListType.FAVORITE, 0).getItemType());
        assertEquals(1, new PlayList(2L, "Mine", 0, 0, "", LocalPlayListType.CUSTOM, 0).getItemType());
    }

    @Test
    public void displayFallsBackWhenFieldsAreMissing() {
        OnlineFirstType charts = new Gson().fromJson(HOME, OnlineFirstType[].class)[0];
        assertEquals("Charts", charts.getTitle());
        // The JSON has no genre-name or cover field, so both are read from title and image_url.
        GenresFirst rock = new Gson().fromJson("{\"id\":3,\"title\":\"Rock\",\"image_url\":\"u\"}", GenresFirst.class);
        assertEquals(rock.getTitle(), rock.getGenreName());
        assertEquals(rock.getImageUrl(), rock.getCoverUrl());

        Music music = new Music();
        music.setMusicType(MusicType.LOCAL_MP3);
        music.setPath("/sdcard/Music/song.mp3");
        // With no title set, the file name is taken from the path. With no artist set, the artist
        // reads as <unknown>.
        assertEquals("song.mp3", music.getShowTitle());
        assertEquals("<unknown>", music.getArtistName());
    }

    @Test
    public void aListPassedInArgumentsComesBackWhole() {
        OnlineSecondType top = new Gson().fromJson(HOME, OnlineFirstType[].class)[0].getSecondTypes().get(0);
        assertTrue(top.isVideoType());
        PlayListData list = top.getPlayLists().get(0);
        // The playlist's own cover in the JSON is c. The display cover is set from the second type
        // here and must travel through the parcel.
        list.setDisPlayCover(top.getCover());

        Bundle bundle = new Bundle();
        bundle.putParcelable("FRAGMENT_BUNDLE", list);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Read with the test's class loader so the Bundle can recreate the PlayListData inside it.
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        IOnlinePlayList copy = read.getParcelable("FRAGMENT_BUNDLE");

        assertEquals("Top 50", copy.getDisPlayName());
        assertEquals("http://img/top.jpg", copy.getDisPlayCover());
        // A count of 3 is the length of music_list in HOME.
        assertEquals(3, copy.getMusicCount());
        assertEquals(OnlinePlayListType.LOCAL, copy.getOnlinePlayListType());
        assertEquals(list.getPlayingListId(), copy.getPlayingListId());
        assertFalse(copy.isLocalPlayList());
        // The copy also equals the original, on top of the field-by-field checks above.
        assertEquals(list, copy);
    }
}
