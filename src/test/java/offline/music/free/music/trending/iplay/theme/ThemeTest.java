package offline.music.free.music.trending.iplay.theme;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import musicserver.MusicServer;
import offline.music.free.music.trending.iplay.data.CustomTheme;
import offline.music.free.music.trending.iplay.play.PlayBannerActivity;
import offline.music.free.music.trending.iplay.settings.AboutFragment;
import offline.music.free.music.trending.iplay.theme.fragment.ThemeFragment;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

/** The theme screen lists the server's themes; a chosen one is stored, and a screen opened next draws the theme in use. */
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
        PrefsUtils.getPrefs().edit().clear().commit();
        ThemeFragment themes = (ThemeFragment) open(ThemeFragment.class);
        settle(1500);
        RecyclerView row = themes.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) row.getAdapter();
        List<String> names = new ArrayList<>();
        for (Object theme : adapter.getData()) {
            names.add(((CustomTheme) theme).getName());
        }
        assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("Ocean", "Forest", "Sunset", "Night Sky", "Neon")));

        // Choose "Sunset" (after the header that picks a custom image).
        int sunset = names.indexOf("Sunset");
        CustomTheme chosen = (CustomTheme) adapter.getItem(sunset);
        row.scrollToPosition(sunset + adapter.getHeaderLayoutCount());
        settle(300);
        row.findViewHolderForAdapterPosition(sunset + adapter.getHeaderLayoutCount()).itemView.performClick();
        settle(500);
        assertEquals(chosen.getUrl(), AppPrefs.getThemeUrl());
        assertTrue(chosen.getUrl().endsWith("img/theme/3.png"));
        assertTrue(AppPrefs.getCustomThemes().contains(chosen));

        // Then a colour theme of the list: a screen opened now draws it, not the bundled wallpaper.
        int colour = -1;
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
        long end = System.currentTimeMillis() + 5000;
        Drawable background = about.getView().getBackground();
        while ((background == null) && System.currentTimeMillis() < end) {
            settle(100);
            background = about.getView().getBackground();
        }
        assertNotNull(background);
        assertNotEquals(R.drawable.wallpaper, shadowOf(background).getCreatedFromResId());
    }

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
