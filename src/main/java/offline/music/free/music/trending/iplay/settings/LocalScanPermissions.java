/*
 * Puts a LocalScanFragment scan behind the read-external-storage permission.
 * requestStoragePermission starts the scan at once or requests with code 6, and
 * handlePermissionResult, given the fragment's result, starts the scan on a grant or shows one of
 * two dialogs on a denial.
 */
package offline.music.free.music.trending.iplay.settings;

import permissions.dispatcher.PermissionUtils;

final class LocalScanPermissions {

    private static final String[] PERMISSIONS =
            new String[] {android.Manifest.permission.READ_EXTERNAL_STORAGE};

    static void requestStoragePermission(LocalScanFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), PERMISSIONS)) {
            fragment.startScan();
        } else {
            fragment.requestPermissions(PERMISSIONS, 6);
        }
    }

    static void handlePermissionResult(LocalScanFragment fragment, int requestCode, int[] grantResults) {
    if (requestCode == 6) {
        if (PermissionUtils.verifyPermissions(grantResults)) {
            fragment.startScan();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, PERMISSIONS)) {
            fragment.showPermissionDeniedDialog();
        } else {
            fragment.showPermissionDialog();
        }
    }
}
}
