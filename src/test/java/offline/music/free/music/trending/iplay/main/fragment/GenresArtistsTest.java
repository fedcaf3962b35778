/*
 * Opens the genre and artist pages from rows of the Home feed, reusing HomeFeedTest's helpers for
 * the server, app startup, row lookup and settling. The genre test expects seven genres with "Pop"
 * first, and two playlists under Pop. The artist test checks the section headers, a side-bar jump
 * to "M", filtering by search text, and "play all" from an artist page into a PlayService created
 * here and bound in place of a started one. Each test gets its own server and stops the app before
 * the server.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import static offline.music.free.music.trending.iplay.main.fragment.HomeFeedTest.homeList;
import static offline.music.free.music.trending.iplay.main.fragment.HomeFeedTest.row;
import static offline.music.free.music.trending.iplay.main.fragment.HomeFeedTest.settle;
import static offline.music.free.music.trending.iplay.main.fragment.HomeFeedTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import musicserver.MusicServer;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.ArtistSection;
import offline.music.free.music.trending.iplay.data.GenresFirst;
import offline.music.free.music.trending.iplay.data.GenresPlayList;
import offline.music.free.music.trending.iplay.data.OnlineArtist;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;
import offline.music.free.music.trending.iplay.service.PlayService;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.widget.SideBar;

/** Genres and artists, opened from the Home feed of the stand-in catalogue. */
@RunWith(RobolectricTestRunner.class)
public class GenresArtistsTest {

    @Before
    public void setUp() throws IOException {
        HomeFeedTest.startServer();
    }

    @After
    public void tearDown() {
        HomeFeedTest.stopApp();
        MusicServer.stop();
    }

    @Test
    public void theGenreListShowsEveryGenreAndAGenreShowsItsPlaylists() {
        MainActivity main = startApp();
        RecyclerView home = homeList(main);
        // In this catalogue, row 4 of the Home list carries the genres "see more" and row 1
        // carries the artists one.
        row(home, 4).itemView.findViewById(R.id.tv_see_more).performClick();
        settle(1000);

        GenresSecondListFragment genres = main.findFragment(GenresSecondListFragment.class);
        RecyclerView genreList = genres.getView().findViewById(R.id.recyclerView);
        List<?> rows = ((BaseQuickAdapter) genreList.getAdapter()).getData();
        assertEquals(7, rows.size());
        assertEquals("Pop", ((GenresFirst) rows.get(0)).getTitle());
        // The empty-state view is hidden once the list has loaded.
        assertEquals(View.GONE, genres.getView().findViewById(R.id.empty_text).getVisibility());

        row(genreList, 0).itemView.performClick();
        settle(1500);
        GenresSecondExpandListFragment pop = main.findFragment(GenresSecondExpandListFragment.class);
        RecyclerView playLists = pop.getView().findViewById(R.id.recyclerView);
        List<?> popLists = ((BaseQuickAdapter) playLists.getAdapter()).getData();
        assertEquals(2, popLists.size());
        assertEquals("Pop Essentials", ((GenresPlayList) popLists.get(0)).getTitle());
    }

    @Test
    public void theArtistListGroupsJumpsFiltersAndAnArtistPlaysAll() {
        MainActivity main = startApp();
        // The pages bind to this PlayService.
        ServiceController<PlayService> controller = Robolectric.buildService(PlayService.class).create();
        PlayService service = controller.get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayService.class), service.onBind(new Intent()));
        row(homeList(main), 1).itemView.findViewById(R.id.tv_see_more).performClick();
        settle(1500);
        OnlineArtistListFragment artists = main.findFragment(OnlineArtistListFragment.class);
        RecyclerView list = artists.getView().findViewById(R.id.recyclerView);
        List<String> headers = headers(list);
        assertEquals("HOT", headers.get(0));
        assertEquals("A", headers.get(1));
        assertEquals("#", headers.get(headers.size() - 1));

        // The side bar's "M" cell jumps to the M group.
        SideBar sideBar = artists.getView().findViewById(R.id.side_bar);
        int m = headers.indexOf("M");
        // The bar's usable height is split evenly, one cell per distinct header in the list; for
        // example, 520 px with 26 headers gives 20 px cells, so m = 13 touches at paddingTop +
        // 270, the middle of the M cell.
        float cell = (sideBar.getHeight() - sideBar.getPaddingTop() - sideBar.getPaddingBottom()) / (float) headers.size();
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN is sent, at x 5 with meta state 0.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, sideBar.getPaddingTop() + cell * (m + 0.5f), 0));
        settle(300);
        // The first visible row must belong to the M group, which shows that the list scrolled to
        // that section.
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("M", ((ArtistSection) ((BaseQuickAdapter) list.getAdapter()).getData().get(first)).header);

        // Typing in the search bar narrows the list.
        EditText search = artists.getView().findViewById(R.id.search_input);
        // The text "aur" leaves exactly one row in the adapter data.
        search.setText("aur");
        settle(500);
        List<?> found = ((BaseQuickAdapter) list.getAdapter()).getData();
        assertEquals(1, found.size());
        OnlineArtist aurora = ((ArtistSection) found.get(0)).t;
        assertEquals("Aurora Vale", aurora.getName());

        row(list, 0).itemView.performClick();
        settle(1500);
        OnlineArtistFragment page = main.findFragment(OnlineArtistFragment.class);
        assertNotNull(page);
        OnlineArtistSongsFragment songs = page.findChildFragment(OnlineArtistSongsFragment.class);
        RecyclerView songList = songs.getView().findViewById(R.id.recyclerView);
        List<?> auroraSongs = ((BaseQuickAdapter) songList.getAdapter()).getData();
        assertEquals(5, auroraSongs.size());

        // With the in-app player chosen, YouTube songs play in PlayService.
        PrefsUtils.putBoolean2("USE_IN_APP_PLAYER", true);
        View playAll = songs.getView().findViewById(R.id.floating_bar);
        playAll.performClick();
        // Play all stores the artist's playing-list id and loads all five songs, starting with the
        // first one in the list.
        assertEquals(aurora.getPlayingListId(), AppPrefs.getPlayingListId());
        assertEquals(5, service.getPlayList().size());
        assertEquals(((Music) auroraSongs.get(0)).getTitle(), service.getCurrentMusic().getTitle());
        controller.destroy();
    }

    /**
     * Collects distinct headers in the order they first appear in the adapter data, so "HOT" comes
     * first and "#" comes last.
     */
    private static List<String> headers(RecyclerView list) {
        List<String> headers = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            String header = ((ArtistSection) row).header;
            if (!headers.contains(header)) {
                headers.add(header);
            }
        }
        return headers;
    }
}
