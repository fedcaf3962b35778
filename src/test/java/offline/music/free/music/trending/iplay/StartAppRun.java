/*
 * Drives the app as a smoke run rather than a test: nothing is asserted, and each step's outcome
 * is printed or saved as an image for a person to check. Robolectric records started activities
 * and services without running them, so the run takes each started intent off the application
 * shadow and builds the next activity or service itself. settle advances the main looper between
 * steps, and the server is stopped in a finally block however the run ends.
 */
package offline.music.free.music.trending.iplay;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import musicserver.MusicServer;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;
import offline.music.free.music.trending.iplay.splash.SplashActivity;

/**
 * Starts the app as a user would, here: the stand-in servers up, the launcher activity under Robolectric, through the
 * first-run welcome page to MainActivity, then each tab and the player sheet, then a later start through the timed
 * splash. A PNG of each screen goes to target/screens (or -Dscreens.dir) and what it showed is printed. Not a test
 * (the name keeps it out of `mvn test`): run it with `mvn -B test -Dtest=StartAppRun`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppRun {

    /**
     * The output directory, read once per instance from the screens.dir system property.
     */
    private final File dir = new File(System.getProperty("screens.dir", "target/screens"));
    /**
     * Counts screenshots so each file name starts with its place in the run.
     */
    private int shot;

    @Test
    public void run() throws IOException {
        MusicServer.start(0);
        MusicServer.pointAppHere();
        try {
            dir.mkdirs();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            settle(500);
            screen(splash, "splash");
            splash.findViewById(R.id.splash_first_btn).performClick();
            settle(500);
            // The intent the splash button sent is taken here and passed to buildActivity below,
            // since Robolectric did not launch it.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("splash started: " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
            // Without a started activity there is nothing more to drive; the finally block still
            // stops the server.
            if (next == null) {
                return;
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            settle(3000);
            screen(main, "main");
            View skip = main.findViewById(R.id.customized_skip_txt);
            // The skip link exists only while the first-run picker shows, so it is clicked only
            // when found and on screen.
            if (skip != null && skip.isShown()) {
                skip.performClick();
                settle(1000);
                screen(main, "main-after-picker");
            }
            int[] tabs = {R.id.navigation_home, R.id.navigation_search, R.id.navigation_library, R.id.navigation_me};
            String[] names = {"home", "top-songs", "library", "me"};
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                settle(2000);
                screen(main, "tab-" + names[i]);
            }
            main.findViewById(R.id.play_banner_click_view).performClick();
            settle(1000);
            // The sheet's state goes into the file name, so the name alone tells the outcome.
            screen(main, "player-sheet" + (main.isSheetExpanded() ? "-expanded" : "-not-expanded"));
            main.onBackPressed();
            settle(1000);
            screen(main, "after-back" + (main.isSheetExpanded() ? "-expanded" : "-collapsed"));

            // A later start: the timed splash, which moves on by itself after 4 s.
            SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
            settle(300);
            screen(again, "splash-later-start");
            settle(4500);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("later splash started: " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
        } finally {
            MusicServer.stop();
        }
    }

    /** Runs the main thread for about the given real time, and the services the app started meanwhile. */
    private void settle(long millis) {
        // Each pass moves the looper clock 50 ms but sleeps only 20 ms, so scheduled time runs
        // ahead of real time: settle(4500) can advance the clock by up to about 11 s, past the
        // splash's 4 s. The sleeps give background threads real time to finish.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            runStartedServices();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        // A last idle runs whatever is now due without moving the clock further.
        shadowOf(getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private void runStartedServices() {
        Intent intent;
        // Services may start more services, so the queue is drained until it is empty.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                // Each service gets only onCreate and one startCommand with flags 0 and start id
                // 1; it is neither bound nor destroyed.
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
                System.out.println("service " + type.getSimpleName() + " ran " + intent.getAction());
            } catch (Throwable e) {
                System.out.println("service " + intent.getComponent().getShortClassName() + " " + intent.getAction() + " failed: " + e);
            }
        }
    }

    private void screen(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out has size 0, which Bitmap.createBitmap rejects, so each side is
        // at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The two-digit counter gives names such as 03-main-after-picker.png that sort in run
        // order.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println(file + " (" + activity.getClass().getSimpleName() + "): " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // Only what is on screen: pages of a pager off to the side and views under others' clips are left out.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are skipped, and children are visited depth first, so texts print in view
        // tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
