/*
 * Robolectric tests that drive the theme screens against a local MusicServer, which is started
 * once before both tests and stopped after them. Each screen is opened through open(), which
 * launches PlayBannerActivity with the intent Navigator builds and returns the fragment of the
 * asked class. After each step, settle() advances the main looper and waits in real time, so work
 * posted with delays and replies from the server can arrive. The first test reads the loaded list,
 * clicks rows, and checks AppPrefs and the background of a newly opened screen. The second test
 * feeds a picked PNG through the crop and blur screens, makes one save fail, then saves for real.
 */
package offline.music.free.music.trending.iplay.theme;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import musicserver.MusicServer;
import offline.music.free.music.trending.iplay.data.CustomTheme;
import offline.music.free.music.trending.iplay.main.fragment.CropImageFragment;
import offline.music.free.music.trending.iplay.play.PlayBannerActivity;
import offline.music.free.music.trending.iplay.settings.AboutFragment;
import offline.music.free.music.trending.iplay.theme.fragment.BlurImageFragment;
import offline.music.free.music.trending.iplay.theme.fragment.ThemeFragment;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/**
 * The theme screen lists the server's themes; a chosen one is stored, and a screen opened next draws the theme in use.
 * A picked image goes through the crop and blur screens and is saved as the custom theme.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    @BeforeClass
    public static void startServer() throws IOException {
        MusicServer.start(0);
        MusicServer.pointAppHere();
    }

    @AfterClass
    public static void stopServer() {
        MusicServer.stop();
    }

    @Test
    public void theServersThemesAreListedAndTheChosenOneIsStoredAndDrawnByANewScreen() {
        // Clears all stored prefs so the chosen theme and the custom theme list start empty;
        // commit() writes at once, before the fragment reads them.
        PrefsUtils.getPrefs().edit().clear().commit();
        ThemeFragment themes = (ThemeFragment) open(ThemeFragment.class);
        // Gives the theme list time to load from the server before the adapter is read.
        settle(1500);
        RecyclerView row = themes.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) row.getAdapter();
        List<String> names = new ArrayList<>();
        for (Object theme : adapter.getData()) {
            names.add(((CustomTheme) theme).getName());
        }
        // The message shows the loaded names on failure; containsAll lets extra entries and any
        // order pass.
        assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("Ocean", "Forest", "Sunset", "Night Sky", "Neon")));

        // Choose "Sunset" (after the header that picks a custom image).
        int sunset = names.indexOf("Sunset");
        CustomTheme chosen = (CustomTheme) adapter.getItem(sunset);
        // Adapter positions count the header rows, so with one header "Sunset" at data index 2
        // sits at position 3. The row is scrolled into view first because
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        row.scrollToPosition(sunset + adapter.getHeaderLayoutCount());
        settle(300);
        row.findViewHolderForAdapterPosition(sunset + adapter.getHeaderLayoutCount()).itemView.performClick();
        settle(500);
        assertEquals(chosen.getUrl(), AppPrefs.getThemeUrl());
        assertTrue(chosen.getUrl().endsWith("img/theme/3.png"));
        assertTrue(AppPrefs.getCustomThemes().contains(chosen));

        // Then a colour theme of the list: a screen opened now draws it, not the bundled wallpaper.
        int colour = -1;
        // Stops at the first data entry whose URL starts with "#" and whose name is not
        // "DEFAULT_THEME_NAME", leaving colour at its index.
        for (int i = 0; i < adapter.getData().size() && colour < 0; i++) {
            if (((CustomTheme) adapter.getItem(i)).getUrl().startsWith("#") && !"DEFAULT_THEME_NAME".equals(names.get(i))) {
                colour = i;
            }
        }
        CustomTheme gradient = (CustomTheme) adapter.getItem(colour);
        row.scrollToPosition(colour + adapter.getHeaderLayoutCount());
        settle(300);
        row.findViewHolderForAdapterPosition(colour + adapter.getHeaderLayoutCount()).itemView.performClick();
        settle(500);
        assertEquals(gradient.getUrl(), AppPrefs.getThemeUrl());
        Fragment about = open(AboutFragment.class);
        // The new screen's background may be set after it opens, so it is polled every 100 ms for
        // up to 5 seconds.
        long end = System.currentTimeMillis() + 5000;
        Drawable background = about.getView().getBackground();
        while ((background == null) && System.currentTimeMillis() < end) {
            settle(100);
            background = about.getView().getBackground();
        }
        assertNotNull(background);
        // Compares the resource id Robolectric records for the drawable with the bundled
        // wallpaper's id.
        assertNotEquals(R.drawable.wallpaper, shadowOf(background).getCreatedFromResId());
    }

    @Test
    public void aPickedImageIsCroppedBlurredAndSavedAsTheCustomTheme() throws IOException {
        // Grants storage read permission on Robolectric's shadow application before the picker
        // path runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Writes a 90 by 160 PNG to the cache dir; PNG is lossless, so the quality of 100 has
            // no effect.
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ThemeFragment themes = (ThemeFragment) open(ThemeFragment.class);
        settle(1500);
        RecyclerView row = themes.getView().findViewById(R.id.recyclerView);
        ShadowActivity host = shadowOf(themes.getActivity());
        // Drops activities already queued, so the next one read is the one the header click
        // starts.
        host.clearNextStartedActivities();
        themes.getView().findViewById(R.id.theme_header).performClick();
        ShadowActivity.IntentForResult pick = host.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returns RESULT_OK with the file's URI, as if the user had picked picked.png.
        host.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle(1000);

        // "Set wallpaper" on the crop screen, then on the blur screen, each tapped where it shows
        tap(themes, CropImageFragment.class, R.id.set_wallpaper);
        settle(1500);
        // While the cropped image can't be read back, saving stops and the loading view goes away.
        Fragment blur = themes.getFragmentManager().findFragmentByTag(BlurImageFragment.class.getName());
        // The blur screen gets the cropped file's URI under "DATA"; its bytes are kept, then the
        // file is deleted so the first save cannot read it.
        File cropped = new File(((Uri) blur.getArguments().getParcelable("DATA")).getPath());
        byte[] image = Files.readAllBytes(cropped.toPath());
        cropped.delete();
        tap(themes, BlurImageFragment.class, R.id.set_wallpaper);
        settle(1500);
        // After the failed save the loading view must be INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, blur.getView().findViewById(R.id.loading_view).getVisibility());
        // Restores the cropped file so the second tap can save.
        Files.write(cropped.toPath(), image);
        tap(themes, BlurImageFragment.class, R.id.set_wallpaper);
        settle(1500);
        // The stored theme URL is expected to be a path to an existing file; the message shows
        // that path.
        assertTrue(AppPrefs.getThemeUrl(), new File(AppPrefs.getThemeUrl()).isFile());
        // the custom theme heads the list, under no internal key
        TextView name = row.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        // Position 1 is the first data row below the single header at position 0.
        assertEquals("", name.getText().toString());
    }

    /**
     * Sends a DOWN then an UP 50 ms later to the decor view at the centre of the target view in
     * window coordinates, so the touch goes through normal dispatch and reaches whatever view is
     * on top there. For a view at (100, 200) sized 80 by 40, the tap lands at (140, 220).
     */
    private static void tap(Fragment any, Class<? extends Fragment> screen, int id) {
        View view = any.getFragmentManager().findFragmentByTag(screen.getName()).getView().findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = any.getActivity().getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Reads back the intent Navigator started, builds PlayBannerActivity from it with setup()
     * (create, start, resume), and returns the first fragment of the given class, failing with
     * AssertionError if none is shown.
     */
    private static Fragment open(Class<? extends Fragment> page) {
        Navigator.launchPlayBanner(RuntimeEnvironment.getApplication(), (Class) page, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayBannerActivity host = Robolectric.buildActivity(PlayBannerActivity.class, intent).setup().get();
        settle(300);
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f;
        }
        throw new AssertionError(page + " not shown");
    }

    /**
     * Alternates moving the looper clock 50 ms with a 20 ms real sleep until the time is up, so
     * delayed tasks run and work on other threads can finish. The final idle() runs the tasks that
     * are due; an interrupt is restored rather than swallowed.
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
