/*
 * Drives the app's UI from the splash screen to the Me tab's YouTube import dialog, backed by
 * MusicServer. The test ticks both playlists the dialog lists and confirms, then checks the
 * success toast, the saved OnlinePlayList rows and the library page. A Google account is added to
 * the shadow AccountManager and GET_ACCOUNTS is granted before any activity starts. Prefs are
 * cleared and the first-start flags set so the splash hands over to MainActivity. Every UI step is
 * followed by settle, which keeps advancing the main looper for a wall-clock span so background
 * work and the results it posts both complete.
 */
package offline.music.free.music.trending.iplay.k.youtube;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import musicserver.MusicServer;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.dao.entity.OnlinePlayList;
import offline.music.free.music.trending.iplay.data.IPlayList;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;
import offline.music.free.music.trending.iplay.main.fragment.MeFragment;
import offline.music.free.music.trending.iplay.main.fragment.MyLibraryFragment;
import offline.music.free.music.trending.iplay.splash.SplashActivity;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/** The Me tab's YouTube import: the stand-in account's playlists in the dialog, the chosen ones saved and shown in the library. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeImportTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // Binds a free port, then redirects the app's endpoints before any activity builds its
        // clients.
        MusicServer.start(0);
        MusicServer.pointAppHere();
    }

    @AfterClass
    public static void stopServer() {
        MusicServer.stop();
    }

    @Test
    public void theAccountsPlaylistsAreListedAndTheChosenOnesSavedAndShownInTheLibrary() {
        // The importer is a process-wide singleton holding its Application's context: built anew for this test's one.
        try {
            java.lang.reflect.Field instance = YouTubeImporter.class.getDeclaredField("instance");
            instance.setAccessible(true);
            // The field is static, so a null target is used. Setting it to null drops any instance
            // left from earlier.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            // Fails the test if the field cannot be found or set.
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        // The device's Google account, which the sign-in stand-in picks.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.google"));
        // commit writes synchronously, so the clear is finished before the flags below are put and
        // before the splash starts.
        PrefsUtils.getPrefs().edit().clear().commit();
        PrefsUtils.putBoolean2("PREFS_KEY_FIRST_START", false);
        PrefsUtils.putBoolean2("CUSTOMIZED_PAGE_FIRST_USE", false);
        // Both flags are false before the splash starts, and the intent it starts is then used to
        // build MainActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Gives the splash 4.5 s of looper time before its started intent is read.
        settle(4500);
        // Robolectric records started activities but does not launch them, so MainActivity is
        // built here from that intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        settle(500);
        main.findViewById(R.id.navigation_me).performClick();
        settle(300);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Index 3 is the Me tab's page.
        MeFragment me = (MeFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        RecyclerView menu = me.getView().findViewById(R.id.recyclerView);
        // The third menu row opens the import. The 3 s settle lets the dialog fill from the
        // server.
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle(3000);

        // The dialog lists the stand-in account's own playlists.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        RecyclerView rows = dialog.findViewById(R.id.dialog_youtube_import_recycler);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        List<String> titles = new ArrayList<>();
        for (Object row : adapter.getData()) {
            titles.add(((OnlinePlayList) row).getPlayListName());
        }
        // The order is the one in which the server lists the account's playlists.
        assertEquals(java.util.Arrays.asList("Road Trip Favourites", "Workout Pulse"), titles);

        // Both ticked, then OK.
        for (int i = 0; i < titles.size(); i++) {
            // Positions are offset by the adapter's header count, because BaseQuickAdapter puts
            // header rows before data rows.
            rows.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount()).itemView.performClick();
            settle(100);
        }
        TextView count = dialog.findViewById(R.id.dialog_youtube_import_count_txt);
        // The count text starts with the number of ticked rows, 2 here.
        assertTrue(count.getText().toString().startsWith("2"));
        // Cleared so the count checked below includes only toasts from the OK click.
        ShadowToast.reset();
        dialog.findViewById(R.id.dialog_youtube_import_ok_txt).performClick();
        settle(1500);
        // One success toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.dialog_youtube_import_success), ShadowToast.getTextOfLatestToast());

        List<String> saved = new ArrayList<>();
        for (OnlinePlayList list : DataStoreManager.getInstance().getDaoSession().getOnlinePlayListDao().loadAll()) {
            saved.add(list.getPlayListName());
        }
        // Requiring a size of exactly 2 also rules out a playlist saved twice. The list is printed
        // if the check fails.
        assertTrue(saved.toString(), saved.containsAll(titles) && saved.size() == 2);

        // The library page lists them.
        main.onBackPressed();
        settle(300);
        // After back closes the dialog, the library tab is opened and given 800 ms to load its
        // lists.
        main.findViewById(R.id.navigation_library).performClick();
        settle(800);
        // Searched through child fragment managers too, since the library fragment need not be a
        // top-level fragment.
        MyLibraryFragment library = find(main.getSupportFragmentManager().getFragments(), MyLibraryFragment.class);
        List<String> shown = new ArrayList<>();
        collect(((BaseQuickAdapter) ((RecyclerView) library.getView().findViewById(R.id.recycler)).getAdapter()).getData(), shown);
        assertTrue(shown.toString(), shown.containsAll(titles));
    }

    /** Play-list names in the library's rows, also inside collapsed groups. */
    private static void collect(List<?> rows, List<String> names) {
        // A row may be both a play list and expandable, so both checks run on every row.
        for (Object row : rows) {
            if (row instanceof IPlayList) {
                names.add(((IPlayList) row).getDisPlayName());
            }
            if (row instanceof com.chad.library.adapter.base.entity.IExpandable) {
                List<?> sub = ((com.chad.library.adapter.base.entity.IExpandable) row).getSubItems();
                // Null sub-item lists are skipped.
                if (sub != null) collect(sub, names);
            }
        }
    }

    /**
     * Depth first: each fragment is checked before its children. Returns null when nothing
     * matches.
     */
    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static void settle(long millis) {
        // Each round advances the looper's clock by 50 ms, then sleeps 20 ms so other threads can
        // post results. A final idle runs whatever is due after the deadline.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps looping until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(getMainLooper()).idle();
    }
}
