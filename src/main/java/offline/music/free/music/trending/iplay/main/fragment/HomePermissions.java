/*
 * Gates the Home screen's pending music download behind the write-external-storage permission.
 * requestStoragePermission starts the download at once if the permission is held, or asks the
 * system under request code 3. onHomePermissionResult receives the fragment's permission callback
 * and finishes that same flow.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.Manifest;

final class HomePermissions {

    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * When the permission is already granted, no system dialog appears and the download runs
     * immediately.
     */
    static void requestStoragePermission(HomeFragment fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.downloadPendingMusic();
        } else {
            fragment.requestPermissions(storagePermissions, 3);
        }
    }

    static void onHomePermissionResult(HomeFragment fragment, int requestCode, int[] grantResults) {
        // Results carrying any other code are ignored, so this number must stay equal to the one
        // passed to requestPermissions above.
        if (requestCode == 3) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                fragment.downloadPendingMusic();
            } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                fragment.showStoragePermissionDenied();
            } else {
                fragment.showStorageRationale();
            }
        }
    }
}
