/*
 * Entry screen that fills the content container with a splash fragment and starts background
 * services on every resume. The first-start preference, true until SplashFirstFragment's button
 * clears it, selects that fragment; otherwise SplashFragment handles the ad and the timed move to
 * MainActivity.
 */
package offline.music.free.music.trending.iplay.splash;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.BaseActivity;
import offline.music.free.music.trending.iplay.databinding.FrameBaseBinding;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.service.PlayService;
import offline.music.free.music.trending.iplay.service.PreloadService;

public class SplashActivity extends BaseActivity<FrameBaseBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.common_content_layout;
    }

    @Override
    protected void initView() {
        if (PrefsUtils.getBoolean2("PREFS_KEY_FIRST_START", true)) {
            // commitAllowingStateLoss lets the transaction run even after state was saved, instead
            // of throwing.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.common_content, new SplashFirstFragment())
                    .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.common_content, new SplashFragment())
                    .commitAllowingStateLoss();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // These run on each resume, not once; the last two use the application context so they are
        // not tied to this activity.
        PreloadService.start(this, "INIT_SPLASH");
        PreloadService.start(this.getApplicationContext(), "SAVE_FILE_CACHE");
        PlayService.startWithAction(this.getApplicationContext(), "offline.music.free.music.trending.iplay.ACTION_CANCEL_EXIT_NOTIFY");
    }


}
