/*
 * Logs first-launch analytics events at most once each per process. Each report returns early
 * unless firstLaunch is set and its own static flag is still false, and it sets that flag after
 * logging. The flags are static, so they reset whenever the process restarts.
 */
package offline.music.free.music.trending.iplay.application;

import com.android.business.analytics.AnalyticsHelper;

import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.FloatWindowManager;

/**
 * 统计上报
 */
public class StatisticsReporter {
    /**
     * 是否是第一次启动App
     */
    public static boolean firstLaunch;
    // 新用户第一次进入app，点击播放音乐的人数
    private static boolean playClickReported;

    // 用户第一次进入app期间，触发悬浮窗权限的人数
    private static boolean floatPermissionReported;
    // 用户第一次进入app期间，触发悬浮窗权限并开启的人数
    private static boolean floatPermissionEnabledReported;

    public static void reportPlayClick() {
        if (!firstLaunch || playClickReported) {
            return;
        }
        AnalyticsHelper.logEvent(AppContext.getContext(), "新用户第一次进入app，点击播放音乐的人数");
        playClickReported = true;
    }


    public static void reportFloatPermission() {
        if (!firstLaunch || floatPermissionReported) {
            return;
        }
        AnalyticsHelper.logEvent(AppContext.getContext(), "用户第一次进入app期间，触发悬浮窗权限的人数");
        floatPermissionReported = true;
    }

    public static void reportFloatPermissionEnabled() {
        if (!firstLaunch || floatPermissionEnabledReported) {
            return;
        }
        // Without overlay permission the method returns before setting its flag, so a later call
        // made after the user grants permission can still log the event.
        if (!FloatWindowManager.getInstance().checkOverlayPermission(AppContext.getContext())) {
            return;
        }
        AnalyticsHelper.logEvent(AppContext.getContext(), "用户第一次进入app期间，触发悬浮窗权限并开启的人数");
        floatPermissionEnabledReported = true;
    }
}
