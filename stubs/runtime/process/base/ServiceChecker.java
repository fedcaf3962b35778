// Stand-in for the app maker's service check (runtime.process.base.ServiceChecker): whether a service of this app is
// running, from ActivityManager's list of running services.
package runtime.process.base;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class ServiceChecker {

    private ServiceChecker() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && serviceClass.getName().equals(info.service.getClassName())
                    && context.getPackageName().equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
