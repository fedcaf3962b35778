/*
 * Background runner for start-up tasks, chosen by the intent action. IntentService hands each
 * intent to onHandleIntent on one worker thread, one at a time in arrival order, so the blocking
 * network calls here never run on the main thread and two tasks never overlap. Results go to
 * preferences or to the managers called, not back to the caller, and an action not listed is
 * ignored.
 */
package offline.music.free.music.trending.iplay.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.application.HelloFreeMusicApplication;
import offline.music.free.music.trending.iplay.data.AppConfig;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.util.ScoreManager;
import offline.music.free.music.trending.iplay.util.ShieldManager;

/**
 * Runs the start-up work the app sends by action name on a worker thread: the remote switches, the
 * update and rate configs, and the media file cache.
 */
public class PreloadService extends IntentService {

    public PreloadService() {
        super("PreloadService");
    }

    /**
     * Starting a service can be refused while the app is in the background (API 26+); the work
     * then waits for the next start.
     */
    public static void start(Context context, String action) {
        // A refused start is only logged; the caller is not told and nothing is retried here.
        try {
            context.startService(new Intent(context, PreloadService.class).setAction(action));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Also needed because a switch on a null string would throw.
        if (intent == null || intent.getAction() == null) return;
        switch (intent.getAction()) {
            case "INIT_APPLICATION":
                // the ip-lib flag, the update config and the rate config, refreshed on every launch;
                // no answer leaves the stored versions as they are
                ShieldManager.getInstance().checkShield();
                try {
                    // toBlocking().first() throws when the call ends without a value, and a null
                    // data body fails on the next line. Both are RuntimeExceptions caught below,
                    // so neither preference is written; the latest version is stored before the
                    // forced one.
                    AppConfig update = RetrofitFactory.getContextApi(this).getMusicUpdate(1)
                            .toBlocking().first().getData();
                    PrefsUtils.putInt2("LATEST_VERSION_CODE", update.getLatestVersion());
                    PrefsUtils.putInt2("FORCE_VERSION_CODE", update.getForceVersion());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // Runs even when the update request failed.
                ScoreManager.requestScore(this);
                break;
            case "INIT_SHIELD_CONFIG":
                // the download switch is asked only when the shield config enables this version;
                // no answer (e.g. no network) leaves the switches as they are
                try {
                    // firstOrDefault(null) turns an empty stream into null, and
                    // Boolean.TRUE.equals treats null and false alike, so only an explicit true
                    // leads to the download check.
                    Boolean versionEnabled = ShieldManager.getInstance().fetchShieldConfig(this)
                            .toBlocking().firstOrDefault(null);
                    if (Boolean.TRUE.equals(versionEnabled)) {
                        ShieldManager.getInstance().checkDownloadEnable(this);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                break;
            case "INIT_FILE_CACHE":
                HelloFreeMusicApplication.from(this).init();
                break;
            case "SAVE_FILE_CACHE":
                HelloFreeMusicApplication.from(this).trim();
                break;
            case "INIT_SPLASH":
                // the splash screen has nothing to fetch ahead: its ad is a stand-in that never loads
                break;
        }
    }
}
