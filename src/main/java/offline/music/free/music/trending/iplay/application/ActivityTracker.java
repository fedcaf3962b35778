/*
 * Tracks activity lifecycles to tell which activity is in front and when the app moves to the
 * background. Created activities are kept newest first in two lists, one for ad activities and one
 * for the rest. Resumed activities are kept as a stack of class names that onActivityResumed
 * pushes and onActivityPaused pops. A stop that leaves the stack empty starts the exit
 * notification and switches the float player to FLOAT, while resuming a normal activity sets it to
 * NONE.
 */
package offline.music.free.music.trending.iplay.application;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import offline.music.free.music.trending.iplay.enums.DisplayMode;
import offline.music.free.music.trending.iplay.play.FloatPlayerManager;
import offline.music.free.music.trending.iplay.service.PlayService;
import offline.music.free.music.trending.iplay.settings.PermissionsActivity;
import offline.music.free.music.trending.iplay.splash.SplashActivity;
import offline.music.free.music.trending.iplay.util.AppContext;

/**
 * 监听应用内Activity的生命周期
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * These are live non-ad activities, newest created at index 0; an entry leaves only in
     * onActivityDestroyed.
     */
    private final List<Activity> activities = new ArrayList<Activity>();
    /**
     * Component class names of resumed activities, latest at index 0; one name can appear twice
     * when two instances of the same class are resumed.
     */
    private final List<String> resumedClassNames = new ArrayList<String>();
    private final List<Activity> adActivities = new ArrayList<Activity>();

    /**
     * When set, the next onActivityStopped returns early and clears the flag, so it skips exactly
     * one background check.
     */
    public static boolean skipNextStop;

    // 广告
    private String adActivityNames[] = {
            "com.google.android.gms.ads.AdActivity",
            "com.pingstart.adsdk.InterstitialAdActivity",
            "com.facebook.ads.InterstitialAdActivity",
            "com.facebook.ads.AudienceNetworkActivity",
            "online.oflline.music.player.local.player.ads.AdsNativeActivity"};


    /**
     * The constructor is package-private, so instances are made inside this package, such as the
     * static field in HelloFreeMusicApplication.
     */
    ActivityTracker() {
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if(isAdActivity(activity)) {
            // Inserting at index 0 keeps both lists newest first, which getTopActivity and
            // getVisibleActivity rely on.
            adActivities.add(0, activity);
        } else {
            activities.add(0, activity);
        }
    }


    @Override
    public void onActivityStarted(Activity activity) {

    }


    @Override
    public void onActivityResumed(Activity activity) {
        // The name is pushed before the early return, so permission, splash and ad activities
        // still count as resumed for the check in onActivityStopped.
        resumedClassNames.add(0, activity.getComponentName().getClassName());
        if (TextUtils.equals(activity.getClass().getName(), PermissionsActivity.class.getName()) ||
                TextUtils.equals(SplashActivity.class.getName(), activity.getClass().getName()) ||
                isAdActivity(activity)) {
            return;
        }
        // A name was just added, so this always holds here and every other activity sets the float
        // player to NONE.
        if (resumedClassNames.size() > 0) {
            FloatPlayerManager.getInstance().setDisplayMode(DisplayMode.NONE);
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        // List.remove(Object) drops the first equal name, which is the latest push of that class.
        resumedClassNames.remove(activity.getComponentName().getClassName());
    }


    @Override
    public void onActivityStopped(Activity activity) {
        // Android pauses the old activity and resumes the new one before it stops the old one, so
        // moving between screens leaves the stack non-empty here.
        if (skipNextStop) {
            skipNextStop = false;
            return;
        }

        // 没有处于Resume状态的Activity时，认为应用进入后台
        if (resumedClassNames.size() <= 0 && !isAdActivity(activity)) {
            // This runs only when nothing is resumed and the stopped activity is not an ad, for
            // example after Home is pressed on a normal screen.
            PlayService.startWithAction(AppContext.getContext(),
                    "offline.music.free.music.trending.iplay.ACTION_START_EXIT_NOTIFY");
            FloatPlayerManager.getInstance().setDisplayMode(DisplayMode.FLOAT);
        }
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        if(isAdActivity(activity)){
            // The same component-name test chose the list in onActivityCreated, so removal hits
            // the list that holds the activity.
            adActivities.remove(activity);
        } else {
            activities.remove(activity);
        }

    }

    public boolean isInAppActivity() {
        // True when some activity is resumed and the latest one is not PermissionsActivity.
        return resumedClassNames.size() > 0
                && !TextUtils.equals(resumedClassNames.get(0),
                PermissionsActivity.class.getName());
    }

    public int getActivityCount(){
        return activities.size();
    }

    /**
     * 获取当前可见的Activity。
     * 该类会记录Activity的启动,只有Resume的Activity才属于前台
     * @return 获取不到则返回null
     */
    public Activity getVisibleActivity() {
        if (resumedClassNames.size() <= 0) {
            return null;
        }
        String className = resumedClassNames.get(0);
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        // Normal activities are searched first, newest first, then ad activities; when two
        // instances of one class are alive, the most recently created one is returned.
        if (activities.size() > 0) {
            for (Activity activity : activities) {
                if (TextUtils.equals(activity.getClass().getName(), className)) {
                    return activity;
                }
            }
        }
        if (adActivities.size() > 0) {
            for (Activity activity : adActivities) {
                if (TextUtils.equals(activity.getClass().getName(), className)) {
                    return activity;
                }
            }
        }
        return null;
    }

    public Activity getTopActivity(){
        // This is the most recently created non-ad activity that is still alive, which need not be
        // the one on screen.
        if(activities.size() <= 0){
            return null;
        }
        return activities.get(0);
    }

    /**
     * 判断该Activity是否是广告Activity
     */
    private boolean isAdActivity(Activity activity) {
        // Matching is by component class name against the fixed list, and a null component name
        // never counts as an ad.
        for (String adActivityName : adActivityNames) {
            ComponentName cn = activity.getComponentName();
            if (cn != null && adActivityName.equals(cn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭广告的相关Activity
     */
    public void finishAdActivities(){
        // finish() does not remove the entry at once; it leaves in onActivityDestroyed later, so
        // indexing stays valid during this loop.
        for(int i = 0; i < adActivities.size(); i++){
            adActivities.get(i).finish();
        }
    }

}
