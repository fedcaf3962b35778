/*
 * Drives the search screen from the main screen's search bar, reusing HomeFeedTest's server start,
 * app start, app stop and settle helpers. A new server is started before each test and stopped
 * after it, together with the app. openSearch taps the toolbar to reach SearchFragment, and type()
 * fills the box and fires the keyboard search action before waiting for results. The results are
 * nested: SearchFragment holds SearchResultFragment, which holds a song page and a playlist page,
 * and adapter() reaches each page's list through its RecyclerView.
 */
package offline.music.free.music.trending.iplay.search;

import static offline.music.free.music.trending.iplay.main.fragment.HomeFeedTest.settle;
import static offline.music.free.music.trending.iplay.main.fragment.HomeFeedTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import musicserver.MusicServer;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;
import offline.music.free.music.trending.iplay.main.fragment.HomeFeedTest;
import offline.music.free.music.trending.iplay.search.fragment.SearchFragment;
import offline.music.free.music.trending.iplay.search.fragment.SearchMusicResultFragment;
import offline.music.free.music.trending.iplay.search.fragment.SearchPlayListResultFragment;
import offline.music.free.music.trending.iplay.search.fragment.SearchRecordFragment;
import offline.music.free.music.trending.iplay.search.fragment.SearchResultFragment;
import offline.music.free.music.trending.iplay.search.fragment.YoutubeSearchFragment;

/** The search screen from the main screen's search bar, against the SoundCloud and YouTube stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws IOException {
        // Starting the server for each test, unlike PlayerTest's once per class, gives each test a
        // fresh server.
        HomeFeedTest.startServer();
    }

    @After
    public void tearDown() {
        HomeFeedTest.stopApp();
        MusicServer.stop();
    }

    @Test
    public void aKeywordListsSongsFromBothSourcesPagesOnAndListsPlaylists() {
        MainActivity main = startApp();
        SearchFragment search = openSearch(main);

        // "e" is in all 34 songs: SoundCloud pages them 20 at a time.
        type(search, "e");
        SearchResultFragment results = search.findChildFragment(SearchResultFragment.class);
        BaseQuickAdapter songs = adapter(results.findChildFragment(SearchMusicResultFragment.class));
        assertEquals(20, songs.getData().size());
        ((BaseQuickAdapter.RequestLoadMoreListener) results.findChildFragment(SearchMusicResultFragment.class)).onLoadMoreRequested();
        settle(1500);
        assertEquals(34, songs.getData().size());

        type(search, "night");
        assertEquals(5, songs.getData().size());
        // Each result must contain the keyword in its title or artist, ignoring case.
        for (Object song : songs.getData()) {
            assertMatches("night", (Music) song);
        }
        List<?> playLists = adapter(results.findChildFragment(SearchPlayListResultFragment.class)).getData();
        assertEquals(1, playLists.size());
        assertEquals("Electronic Night Drive", ((IPlayList) playLists.get(0)).getDisPlayName());

        // The "on YouTube" shortcut searches the same keyword there.
        search.getView().findViewById(R.id.search_from_youtube_layout).performClick();
        settle(2500);
        // The YouTube results open as their own fragment in the main activity, so they are found
        // from main and not from the search fragment.
        YoutubeSearchFragment youtube = main.findFragment(YoutubeSearchFragment.class);
        List<?> videos = adapter(youtube.findChildFragment(SearchResultFragment.class)
                .findChildFragment(SearchMusicResultFragment.class)).getData();
        assertFalse(videos.isEmpty());
        for (Object video : videos) {
            assertMatches("night", (Music) video);
        }
    }

    @Test
    public void loadingMoreAfterTheLastYouTubePageAddsNoRepeats() {
        MainActivity main = startApp();
        SearchFragment search = openSearch(main);
        type(search, "e");
        search.getView().findViewById(R.id.search_from_youtube_layout).performClick();
        settle(2500);
        SearchResultFragment results = main.findFragment(YoutubeSearchFragment.class).findChildFragment(SearchResultFragment.class);

        // All 34 songs fit in the stand-in's one page of 50, which carries no next page token.
        SearchMusicResultFragment songPage = results.findChildFragment(SearchMusicResultFragment.class);
        // getData() returns the adapter's live list, so the sizes checked after loading more show
        // anything that was appended.
        List<?> songs = adapter(songPage).getData();
        assertEquals(34, songs.size());
        songPage.onLoadMoreRequested();
        SearchPlayListResultFragment listPage = results.findChildFragment(SearchPlayListResultFragment.class);
        List<?> playLists = adapter(listPage).getData();
        // The playlist count is taken before loading more, whatever it is; the check below only
        // requires that it does not change.
        int listCount = playLists.size();
        listPage.onLoadMoreRequested();
        settle(1500);
        assertEquals(34, songs.size());
        assertEquals(listCount, playLists.size());
    }

    @Test
    public void eachSearchIsRecordedAndOneOrAllCanBeDeleted() {
        MainActivity main = startApp();
        SearchFragment search = openSearch(main);
        type(search, "rock");
        type(search, "jazz");
        SearchRecordFragment record = search.findChildFragment(SearchRecordFragment.class);
        RecyclerView list = record.getView().findViewById(R.id.recycler);
        BaseQuickAdapter records = (BaseQuickAdapter) list.getAdapter();
        // The newest keyword comes first, so jazz, typed after rock, is at index 0.
        assertEquals(Arrays.asList("jazz", "rock"), records.getData());

        // Row 0 is the header with the clear button, so the first keyword sits at row 1.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.search_record_item_close).performClick();
        settle(200);
        assertEquals(Arrays.asList("rock"), records.getData());

        // The header's delete button asks for confirmation, and only the dialog's positive button
        // clears the history.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_record_header_delete).performClick();
        settle(200);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(200);
        assertTrue(records.getData().isEmpty());
        // With no records left the list is hidden.
        assertEquals(View.GONE, list.getVisibility());
    }

    private static SearchFragment openSearch(MainActivity main) {
        main.findViewById(R.id.search_toolbar_layout).performClick();
        settle(500);
        return main.findFragment(SearchFragment.class);
    }

    private static void type(SearchFragment search, String keyword) {
        EditText edit = search.getView().findViewById(R.id.search_edit);
        edit.setText(keyword);
        // Firing IME_ACTION_SEARCH on the EditText runs the same path as the keyboard's search
        // key; the 2000 ms settle leaves time for both sources to answer.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(2000);
    }

    private static BaseQuickAdapter adapter(BaseFragment<?> page) {
        // Result pages use the view id recyclerView, while the search history list uses
        // R.id.recycler.
        return (BaseQuickAdapter) ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    private static void assertMatches(String keyword, Music song) {
        // Only the song's text is lower-cased, so the keyword must be lower case: "Night" would
        // never match.
        String text = (song.getTitle() + " " + song.getArtist()).toLowerCase();
        assertTrue(text, text.contains(keyword));
    }
}
