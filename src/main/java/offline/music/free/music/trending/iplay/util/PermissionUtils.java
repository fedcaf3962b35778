package offline.music.free.music.trending.iplay.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean runIfPermitted(Context context, Runnable runnable, String permission) {
        if (context == null || runnable == null || TextUtils.isEmpty(permission)) {
            return false;
        }

        runnable.run();
        return !hasPermission(context, permission);
    }

    public static void requestPermissionWithCallback(Activity activity, int type, final Runnable runnable) {
        DialogUtils.showTextDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, new DialogUtils.ResultCallback() {
            @Override
            public void onResult(Object result) {
                runnable.run();
            }
        }, type);
    }

    public static void requestPermission(Activity activity, int type) {
        DialogUtils.showTextDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, new DialogUtils.ResultCallback() {
            @Override
            public void onResult(Object result) {
                Navigator.openAppSettings();
            }
        }, type);
    }

}
