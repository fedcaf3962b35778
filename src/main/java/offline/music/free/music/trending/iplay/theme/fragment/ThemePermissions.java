/*
 * Handles the read-storage permission for ThemeFragment under request code 15.
 * requestStoragePermission calls back at once when the permission is held and otherwise asks the
 * system, and handlePermissionResult routes the answer back to the fragment.
 */
package offline.music.free.music.trending.iplay.theme.fragment;

import android.Manifest;

final class ThemePermissions {

    private static final String[] STORAGE_PERMISSIONS =
            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    static void requestStoragePermission(ThemeFragment fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), STORAGE_PERMISSIONS)) {
            fragment.onStoragePermissionGranted();
        } else {
            fragment.requestPermissions(STORAGE_PERMISSIONS, 15);
        }
    }

    static void handlePermissionResult(ThemeFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 15) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                fragment.onStoragePermissionGranted();
            } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, STORAGE_PERMISSIONS)) {
                fragment.showPermissionDeniedDialog();
            } else {
                fragment.requestStoragePermission();
            }
        }
    }
}
