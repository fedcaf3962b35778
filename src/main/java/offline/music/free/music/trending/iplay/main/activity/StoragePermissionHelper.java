/*
 * Runs the write-storage permission flow for MainActivity: requestPermission reports a grant at
 * once or asks the system with request code 7, and onPermissionResult later sends that code's
 * result to the activity's granted, rationale or denied method.
 */
package offline.music.free.music.trending.iplay.main.activity;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHelper {

    private static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void requestPermission(MainActivity activity) {
        if (PermissionUtils.hasSelfPermissions((Context) activity, storagePermissions)) {
            activity.onStoragePermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, storagePermissions, 7);
        }
    }

    static void onPermissionResult(MainActivity activity, int requestCode, int[] grantResults) {
        // Only code 7, the code sent in requestPermission, is handled; results for other requests
        // are ignored.
        if (requestCode != 7) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.onStoragePermissionGranted();
        } else {
            boolean rationale = PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions);
            // Without a rationale the denied path runs; otherwise the activity explains and asks
            // again.
            if (!rationale) {
                activity.showStoragePermissionDenied();
            } else {
                activity.requestStoragePermissionWithRationale();
            }
        }
    }

}
