/*
 * Application entry point that sets up app-wide services when the process starts. Every process
 * initialises preferences and display helpers, schedules AppsFlyer setup on a computation thread
 * and runs AppStartup. Only the main process applies the locale, clears the request cache on a
 * version mismatch, registers the ActivityTracker, starts the preload service and the data,
 * download, ad and notification services, and scans local music. The remaining methods answer
 * foreground and top-activity queries through that tracker.
 */
package offline.music.free.music.trending.iplay.application;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;

import com.android.business.analytics.AnalyticsHelper;
import com.android.business.application.BaseApplication;
import com.android.business.subscriber.BaseSubscriber;
import com.android.common.log.Logger;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import offline.music.free.music.trending.iplay.AppStartup;
import offline.music.free.music.trending.iplay.ads.AdManager;
import offline.music.free.music.trending.iplay.dao.DataStoreManager;
import offline.music.free.music.trending.iplay.like.engine.MusicDownloadEngine;
import offline.music.free.music.trending.iplay.config.LocaleConfig;
import offline.music.free.music.trending.iplay.notification.NotificationScheduler;
import offline.music.free.music.trending.iplay.playlist.LocalMusicScanner;
import offline.music.free.music.trending.iplay.service.PreloadService;
import offline.music.free.music.trending.iplay.settings.LanguageManager;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.DisplayUtil;
import offline.music.free.music.trending.iplay.util.FileUtils;
import offline.music.free.music.trending.iplay.util.PermissionUtils;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.util.SystemUtils;
import offline.music.free.music.trending.iplay.util.TextHelper;

import sdk.nav.path.NavPathHelper;

public class HelloFreeMusicApplication extends BaseApplication {

    /**
     * This is set in onCreate, so getInstance returns null before the application object has been
     * created.
     */
    private static HelloFreeMusicApplication instance = null;
    /**
     * The tracker is registered only in the main process, so in any other process its lists stay
     * empty and the queries below return 0, false or null.
     */
    private static ActivityTracker activityTracker = new ActivityTracker();

    public static HelloFreeMusicApplication getInstance() {
        return instance;
    }

    private static MediaCache mediaCache;

    /** The media file cache of online tracks (see MediaCache), made on first use. */
    public static synchronized MediaCache from(Context context) {
        // The method is synchronized so that racing first calls build a single cache, and it uses
        // the application context so the cache holds no activity.
        if (mediaCache == null) {
            mediaCache = new MediaCache(context.getApplicationContext());
        }
        return mediaCache;
    }

    @Override
    public String getAppName() {
        return "HelloFreeMusic";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        PrefsUtils.init(instance);
        DisplayUtil.setContext(this);
        initialize();
        String processName = SystemUtils.getProcessName(this);
        // An empty name or one that differs from the package name, as in a secondary process,
        // skips the whole block.
        if (!TextUtils.isEmpty(processName) && getPackageName().equals(processName)) {
            LanguageManager.getInstance().applyLocale(getApplicationContext());
            int version = PrefsUtils.getInt2("APP_VERSION_CODE", 1);
            // The stored code defaults to 1, so a fresh install skips the purge; a stored 0, for
            // example, deletes the request cache once and writes 1 back.
            if (version != 1) {
                FileUtils.deleteFile(new File(getCacheDir(), "/soundmusic/request/"));
                PrefsUtils.putInt2("APP_VERSION_CODE", 1);
            }
            PreloadService.start(this, "INIT_APPLICATION");
            // Activities created before this registration are not seen by the tracker.
            registerActivityLifecycleCallbacks(activityTracker);
            DataStoreManager.getInstance().init(this);


            MusicDownloadEngine.getInstance();


            DisplayUtil.getScreenWidth();
            DisplayUtil.getScreenHeight();
            AdManager.getInstance().init(this);
            // Scanning runs only when read-storage permission is already granted.
            if (PermissionUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                //如果有读取写的权限，检出获取所有的音乐
                LocalMusicScanner.getInstance().rescanMusic(getApplicationContext());
            }
            PreloadService.start(getApplicationContext(), "INIT_FILE_CACHE");
            NotificationScheduler.getInstance().refreshAllReminders();
        }

        // A single item is emitted on the computation scheduler, so initAppsFlyer runs once per
        // process, away from the main thread.
        rx.Observable.just("").observeOn(rx.schedulers.Schedulers.computation()).subscribeOn(rx.schedulers.Schedulers.computation()).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onNext(String aBoolean) {
                initAppsFlyer();
            }
        });

        // This runs in every process, after all the setup above.
        AppStartup.INSTANCE.init(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //保证系统语言配置 正确写入LocaleConfig.defaultInfo中
        LocaleConfig.defaultInfo.setShortLanguage(Locale.getDefault().getLanguage());
        LocaleConfig.defaultInfo.setShortName(Locale.getDefault().getCountry());
        // When the user picked a language other than the system one, it is applied again, so a
        // configuration change does not leave the system locale in place.
        if (!LanguageManager.getInstance().isSystemLanguage()) {
            LanguageManager.getInstance().applyLocale(this);
        }
    }

    @Override
    public File getStorageDir() {
        return FileUtils.getStorageDir(this);
    }

    private void initAppsFlyer() {
        final String libKey = "";
        // The conversion listener is registered in init, before startTracking begins tracking.
        AppsFlyerLib.getInstance().init(libKey, new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                // These defaults apply when no attribute matches: an empty media source, and a
                // launch treated as first.
                String media_source = "";
                boolean is_first_launch = true;
                // Each attribute is logged, and the first name it matches in the else-if chain
                // decides whether it fills media_source, is_first_launch, the CHANNEL preference
                // or the AF_IS_FB preference.
                for (String attrName : conversionData.keySet()) {
                    Logger.log("AppsFlyerTest", "onInstallConversionDataLoaded attribute: " + attrName + " = " + conversionData.get(attrName));
                    if (TextHelper.decryptString("").equals(attrName)) {
                        media_source = conversionData.get(attrName);
                    } else if (TextHelper.decryptString("").equals(attrName)) {
                        is_first_launch = Boolean.parseBoolean(conversionData.get(attrName));
                    } else if (TextHelper.decryptString("").equals(attrName)) {
                        PrefsUtils.putString2("CHANNEL", conversionData.get(attrName));
                        // The pending flag is cleared before the event is logged, so REFERRER_
                        // plus the channel, for example REFERRER_abc, is sent once per pending
                        // referrer.
                        if (AppPrefs.isReferrerPending()) {
                            AppPrefs.clearReferrerPending();
                            AnalyticsHelper.logEvent(getApplicationContext(),
                                    "REFERRER_" + conversionData.get(attrName));
                        }
                    } else if (TextHelper.decryptString("").equals(attrName)) {
                        try {
                            // parseBoolean does not throw; it gives false for null or any text
                            // other than "true", ignoring case.
                            PrefsUtils.putBoolean2("AF_IS_FB", Boolean.parseBoolean(conversionData.get(attrName)));
                        } catch (Exception e) {

                        }
                    }
                }

                Logger.log("nav_path", "music 1.3.0: " + NavPathHelper.isFirstLaunch(HelloFreeMusicApplication.this));
                // If the nav-path flag is already false, it stays false; if it is true and this is
                // a first launch, the media source sets it true, false or, for "Error", true, and
                // any other source leaves it unchanged.
                if (NavPathHelper.isFirstLaunch(HelloFreeMusicApplication.this)) {
                    if (is_first_launch) {
                        if (TextHelper.decryptString("").equals(media_source)) {
                            NavPathHelper.setFirstLaunch(HelloFreeMusicApplication.this, true);
                        } else if (TextHelper.decryptString("").equals(media_source)) {
                            NavPathHelper.setFirstLaunch(HelloFreeMusicApplication.this, false);
                        } else if ("Error".equals(media_source)) {
                            NavPathHelper.setFirstLaunch(HelloFreeMusicApplication.this, true);
                        }
                    }
                } else {
                    NavPathHelper.setFirstLaunch(HelloFreeMusicApplication.this, false);
                }
                Logger.log("nav_path", "isFirst: " + is_first_launch);
                // Starts the INIT_SHIELD_CONFIG preload only when the data marks a first launch
                // and the nav-path flag ended up false.
                if (is_first_launch && NavPathHelper.isFirstLaunch(HelloFreeMusicApplication.this) == false) {
                    PreloadService.start(getApplicationContext(), "INIT_SHIELD_CONFIG");
                }
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }
        });
        AppsFlyerLib.getInstance().startTracking(this);
    }


    public int getActivityCount() {
        return activityTracker.getActivityCount();
    }

    public boolean isAppInForeground() {
        return activityTracker.isInAppActivity();
    }

    public Activity getTopActivity() {
        return activityTracker.getTopActivity();
    }

    public Activity getResumedActivity() {
        return activityTracker.getVisibleActivity();
    }

    public void finishAllActivities() {
        // Only the tracked ad activities are finished; normal activities stay open.
        activityTracker.finishAdActivities();
    }

}
