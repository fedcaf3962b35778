/*
 * Exercises the library tab's playlist features end to end against the database held by
 * DataStoreManager. Pages are opened through Navigator inside a PlayBannerActivity, or, in the
 * last test, inside MainActivity reached from the splash. Each controller built goes into hosts so
 * closeHosts can tear it down after the test. Fragment callbacks such as onItemClick and
 * onItemChildClick are often called directly with a null view, and dialogs are driven through
 * ShadowDialog. Results are checked in the database through customLists and titles, the latter
 * reloading a playlist and running the loader PlayListLoaderFactory picks for it. Each step's
 * writes must therefore be stored, not just shown.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import musicserver.MusicServer;
import offline.music.free.music.trending.iplay.application.HelloFreeMusicApplication;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.LocalPlayListType;
import offline.music.free.music.trending.iplay.dao.MusicType;
import offline.music.free.music.trending.iplay.dao.OnlinePlayListType;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayList;
import offline.music.free.music.trending.iplay.dao.entity.PlayListDao;
import offline.music.free.music.trending.iplay.data.ExpandableItem;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;
import offline.music.free.music.trending.iplay.play.PlayBannerActivity;
import offline.music.free.music.trending.iplay.playlist.PlayListLoaderFactory;
import offline.music.free.music.trending.iplay.splash.SplashActivity;
import offline.music.free.music.trending.iplay.util.MusicUtils;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/** Playlists from the library tab: create, fill, reorder, remove, rename, delete; adding songs from a list's own screen; and the library page's groups. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class PlayListsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // One server serves every test in the class; pointAppHere is called after start.
        MusicServer.start(0);
        MusicServer.pointAppHere();
    }

    @AfterClass
    public static void stopServer() {
        MusicServer.stop();
    }

    @Test
    public void aCustomListIsCreatedFilledReorderedTrimmedRenamedAndDeleted() {
        PlayBannerActivity main = open(MyLibraryFragment.class, null);
        MyLibraryFragment library = main.findFragment(MyLibraryFragment.class);

        // An empty name and then a taken one are refused; "Road trip" is made once.
        createList(library, "  ");
        // A whitespace-only name counts as empty, so the latest toast is the name-null message.
        assertEquals(main.getString(R.string.play_list_name_null), ShadowToast.getTextOfLatestToast());
        createList(library, "Road trip");
        // The second creation with the same name must be refused, which is why exactly one custom
        // list exists afterwards.
        createList(library, "Road trip");
        assertEquals(main.getString(R.string.play_list_already_existed, "Road trip"), ShadowToast.getTextOfLatestToast());
        // customLists filters on the CUSTOM type's ordinal, so system lists such as favourites are
        // never counted here.
        assertEquals(1, customLists().size());
        PlayList roadTrip = customLists().get(0);
        assertEquals("Road trip", roadTrip.getPlayListName());

        // Three songs go in through the "add to playlist" screen.
        ArrayList<Music> songs = new ArrayList<>();
        for (String title : Arrays.asList("Apple", "Mango", "Zebra")) {
            songs.add(song(title));
        }
        // The three songs reach PlayListSelectFragment through newInstance; clicking the Road trip
        // row, located by name with rowOf, adds them to that list.
        Navigator.showFragment(main, PlayListSelectFragment.class, PlayListSelectFragment.newInstance(songs));
        settle(500);
        PlayListSelectFragment select = main.findFragment(PlayListSelectFragment.class);
        clickRow(select, rowOf(select, "Road trip"));
        settle(500);
        // Only the count is checked here; the order titles returns becomes the baseline for the
        // reorder check below.
        List<String> added = titles(roadTrip);
        assertEquals(3, added.size());

        // The manager moves the first song to the end; the order is kept once the screen closes.
        Navigator.showFragment(main, PlayMusicManagerFragment.class, PlayMusicManagerFragment.newInstance(roadTrip));
        settle(500);
        PlayMusicManagerFragment manager = main.findFragment(PlayMusicManagerFragment.class);
        RecyclerView list = manager.getView().findViewById(R.id.recyclerView);
        offline.music.free.music.trending.iplay.main.adapter.PlayMusicManagerAdapter drag =
                (offline.music.free.music.trending.iplay.main.adapter.PlayMusicManagerAdapter) list.getAdapter();
        // Two adjacent moves carry the first song to the end: [A, B, C] becomes [B, A, C] after
        // moveItem(0, 1), then [B, C, A] after moveItem(1, 2).
        drag.moveItem(0, 1);
        drag.moveItem(1, 2);
        manager.pop();
        settle(500);
        // Built from added by index, this is the [B, C, A] order from the moves above, and it is
        // read back from the database only after pop.
        List<String> reordered = Arrays.asList(added.get(1), added.get(2), added.get(0));
        assertEquals(reordered, titles(roadTrip));

        // One song is removed through the manager's delete with its confirmation.
        Navigator.showFragment(main, PlayMusicManagerFragment.class, PlayMusicManagerFragment.newInstance(roadTrip));
        settle(500);
        manager = main.findFragment(PlayMusicManagerFragment.class);
        list = manager.getView().findViewById(R.id.recyclerView);
        // A null view is passed, so the click handler must not use it; position 0 selects the
        // first row, which is B in the reordered list.
        manager.onItemClick((BaseQuickAdapter) list.getAdapter(), null, 0);
        manager.getView().findViewById(R.id.delete_selected_parent).performClick();
        // confirm presses the positive button of the latest AlertDialog, so the delete click must
        // have opened one.
        confirm();
        settle(500);
        // Removing position 0 from [B, C, A] leaves [C, A], which is reordered.subList(1, 3).
        assertEquals(reordered.subList(1, 3), titles(roadTrip));

        // Renaming refuses an empty name, then stores the new one.
        Navigator.showFragment(main, PlayListEditFragment.class, PlayListEditFragment.newInstance(roadTrip));
        settle(300);
        PlayListEditFragment edit = main.findFragment(PlayListEditFragment.class);
        ((EditText) edit.getView().findViewById(R.id.play_list_name_et)).setText("");
        edit.getView().findViewById(R.id.btn_ok).performClick();
        // The toast is read with no settle after the click, so the refusal must be raised
        // synchronously by the click itself.
        assertEquals(main.getString(R.string.play_list_name_null), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.getView().findViewById(R.id.play_list_name_et)).setText("Night drive");
        edit.getView().findViewById(R.id.btn_ok).performClick();
        settle(300);
        // get(0) is the renamed list because it is the only custom list in the store.
        assertEquals("Night drive", customLists().get(0).getPlayListName());

        // The list manager deletes the list after confirmation.
        Navigator.showFragment(main, PlayListManagerFragment.class, PlayListManagerFragment.newInstance(false));
        settle(500);
        PlayListManagerFragment lists = main.findFragment(PlayListManagerFragment.class);
        RecyclerView rows = lists.getView().findViewById(R.id.recyclerView);
        // The manager shows exactly one row, the only custom list, so clicking position 0 below
        // selects it.
        assertEquals(1, rows.getAdapter().getItemCount());
        lists.onItemClick((BaseQuickAdapter) rows.getAdapter(), null, 0);
        lists.getView().findViewById(R.id.delete_selected_parent).performClick();
        confirm();
        settle(500);
        assertTrue(customLists().isEmpty());
        // The row count comes from the same adapter after the delete, so the manager must update
        // its shown rows as well as the database.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void theLibraryPageShowsSystemCustomAndSavedOnlineLists() {
        long now = System.currentTimeMillis();
        DataStoreManager.getInstance().getDaoSession().getPlayListDao()
                .insert(new PlayList(null, "Gym", now, now, "", LocalPlayListType.CUSTOM, 0L));
        DataStoreManager.getInstance().getDaoSession().getOnlinePlayListDao()
                .insert(new OnlinePlayList(null, "Jazz Classics", now, now, "", OnlinePlayListType.GENRES, 0L, "101", 12));
        PlayBannerActivity main = open(MyLibraryFragment.class, null);
        MyLibraryFragment library = main.findFragment(MyLibraryFragment.class);

        List<MultiItemEntity> rows = adapterOf(library).getData();
        List<String> names = new ArrayList<>();
        boolean custom = false, online = false;
        // Top-level PlayList rows are collected by type name. ExpandableItem groups are searched
        // through their sub-items for the two inserted lists, and any other row type is ignored.
        for (MultiItemEntity row : rows) {
            if (row instanceof PlayList) {
                names.add(((PlayList) row).getLocalPlayListType().name());
            } else if (row instanceof ExpandableItem) {
                ExpandableItem group = (ExpandableItem) row;
                for (Object sub : group.getSubItems()) {
                    if (sub instanceof PlayList && "Gym".equals(((PlayList) sub).getPlayListName())) custom = true;
                    if (sub instanceof OnlinePlayList && "Jazz Classics".equals(((OnlinePlayList) sub).getPlayListName())) online = true;
                }
            }
        }
        // The FAVORITE and RECENT_PLAY system lists must appear as top-level rows even though this
        // test inserted neither of them.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("FAVORITE", "RECENT_PLAY")));
        assertTrue("custom list shown", custom);
        assertTrue("saved online list shown", online);
    }

    @Test
    public void songsAddedFromAnEmptyListsScreenAreAnnouncedAndShownOnThatScreen() {
        // From the app's start: the empty list's screen -> add -> Local music -> select all -> Add.
        PrefsUtils.putBoolean2("PREFS_KEY_FIRST_START", false);
        // Both flags are written before the splash starts so the launch goes straight to
        // MainActivity without first-launch pages in the way.
        PrefsUtils.putBoolean2("CUSTOMIZED_PAGE_FIRST_USE", false);
        // song saves each Music through MusicUtils.saveMusic, so Apple and Mango exist as local
        // music that the add screen can offer.
        song("Apple");
        song("Mango");
        long now = System.currentTimeMillis();
        PlayList gym = new PlayList(null, "Gym", now, now, "", LocalPlayListType.CUSTOM, 0L);
        DataStoreManager.getInstance().getDaoSession().getPlayListDao().insert(gym);
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle(4500);
        // MainActivity is built from the intent the splash started and kept in hosts, so it is
        // destroyed after the test like the banner hosts.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        hosts.add(app);
        MainActivity main = app.get();
        settle(500);

        Navigator.openPlayList(main, gym);
        settle(500);
        // The play view on the empty list's screen is what opens SelectPlayListFragment here.
        main.findFragment(LocalPlayListFragment.class).getView().findViewById(R.id.play).performClick();
        settle(500);
        SelectPlayListFragment select = main.findFragment(SelectPlayListFragment.class);
        List<?> sources = adapterOf(select).getData();
        for (int i = 0; i < sources.size(); i++) {
            // Every source row whose item type is -4 is clicked by its index; the loop does not
            // stop at the first match.
            if (((MultiItemEntity) sources.get(i)).getItemType() == -4) select.onItemClick(adapterOf(select), null, i);
        }
        settle(500);
        AddSelectedMusicFragment add = main.findFragment(AddSelectedMusicFragment.class);
        // Selecting all and then pressing delete_selected_parent adds both saved songs to Gym.
        add.getView().findViewById(R.id.select_all).performClick();
        add.getView().findViewById(R.id.delete_selected_parent).performClick();
        settle(500);

        assertEquals(main.getString(R.string.play_list_add_success, "Gym"), ShadowToast.getTextOfLatestToast());
        // The list screen must be on top again and must show the two songs without being reopened.
        assertTrue(main.getTopFragment() instanceof LocalPlayListFragment);
        assertEquals(2, adapterOf(main.findFragment(LocalPlayListFragment.class)).getData().size());
    }

    // --- helpers -------------------------------------------------------------------------------

    /** Opens a page the way the app does when no main screen is showing: PlayBannerActivity hosts it. */
    private static PlayBannerActivity open(Class<? extends BaseFragment> page, Bundle args) {
        // launchPlayBanner only records an activity start; host turns the recorded intent into a
        // running PlayBannerActivity.
        Navigator.launchPlayBanner(RuntimeEnvironment.getApplication(), page, args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return host(intent);
    }

    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The create button of the custom group, the dialog's name field and OK. */
    private static void createList(MyLibraryFragment library, String name) {
        // A new View given the add_playlist_btn id is passed as the clicked child, with row
        // position 0, so onItemChildClick acts on that id.
        View add = new View(library.getActivity());
        add.setId(R.id.add_playlist_btn);
        library.onItemChildClick(adapterOf(library), add, 0);
        // The create dialog is taken as the latest dialog, so no other dialog may open between the
        // click and this line.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.create_playlist_et)).setText(name);
        dialog.findViewById(R.id.btn_ok).performClick();
        // Each creation settles 500 ms, so the latest toast the caller reads afterwards is the one
        // this creation raised.
        settle(500);
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static BaseQuickAdapter adapterOf(Fragment fragment) {
        // Uses the first RecyclerView found depth-first in the fragment's view; a view with none
        // leads to a NullPointerException on the next line.
        RecyclerView recycler = findRecycler(fragment.getView());
        return (BaseQuickAdapter) recycler.getAdapter();
    }

    /**
     * Searches depth-first, children in index order, and returns null when the subtree has no
     * RecyclerView.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int rowOf(Fragment fragment, String listName) {
        // Returns the adapter index of the PlayList row with that name, and fails the test when no
        // such row is offered, for example when the list was never created.
        List<?> data = adapterOf(fragment).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof PlayList && listName.equals(((PlayList) data.get(i)).getPlayListName())) return i;
        }
        throw new AssertionError(listName + " not offered");
    }

    private static void clickRow(PlayListSelectFragment fragment, int position) {
        fragment.onItemClick(adapterOf(fragment), null, position);
    }

    private static List<PlayList> customLists() {
        return DataStoreManager.getInstance().getDaoSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal())).list();
    }

    /** The list's songs as its screen loads them (the loader the factory picks for it). */
    private static List<String> titles(PlayList playList) {
        // The list is reloaded by id so the loader works from the stored row, not the in-memory
        // copy the caller holds.
        PlayList fresh = DataStoreManager.getInstance().getDaoSession().getPlayListDao().load(playList.getPlayListId());
        final List<String> titles = new ArrayList<>();
        // The loader hands its result to the main thread, so it is collected while the looper runs.
        PlayListLoaderFactory.createLoader(fresh).loadMusics().subscribe(new rx.functions.Action1<List<Music>>() {
            @Override
            public void call(List<Music> musics) {
                // A null emission adds nothing, so the caller then sees an empty list.
                if (musics != null) {
                    for (Music music : musics) titles.add(music.getTitle());
                }
            }
        });
        // The titles are returned after 300 ms of settling; a loader that delivers later leaves
        // the list empty.
        settle(300);
        return titles;
    }

    private static Music song(String title) {
        // Saves a local MP3 record with a fixed artist and album and a duration of 180000 ms (3
        // minutes); the path embeds the title, so different titles get different paths.
        Music music = new Music();
        music.setTitle(title);
        music.setArtist("Band");
        music.setAlbum("Album");
        music.setMusicType(MusicType.LOCAL_MP3);
        music.setPath("/sdcard/Music/" + title + ".mp3");
        music.setDuration(180000L);
        MusicUtils.saveMusic(music);
        return music;
    }

    /** The app keeps the resumed activity in a static tracker, so each test closes the screens it opened. */
    private static final List<ActivityController<? extends Activity>> hosts = new ArrayList<>();

    private static PlayBannerActivity host(Intent intent) {
        // setup resumes the activity; the controller is recorded so closeHosts can tear it down.
        ActivityController<PlayBannerActivity> controller = Robolectric.buildActivity(PlayBannerActivity.class, intent).setup();
        hosts.add(controller);
        settle(500);
        return controller.get();
    }

    @After
    public void closeHosts() {
        for (ActivityController<? extends Activity> controller : hosts) {
            controller.pause().stop().destroy();
        }
        hosts.clear();
    }

    /**
     * Steps the looper 50 ms at a time with 20 ms real sleeps until the wall-clock deadline, then
     * idles once for anything still due.
     */
    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(getMainLooper()).idle();
    }
}
