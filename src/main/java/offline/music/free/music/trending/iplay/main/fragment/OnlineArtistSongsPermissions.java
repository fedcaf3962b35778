/*
 * Guards two storage-dependent actions of the online artist songs screen with the
 * write-external-storage permission. Each action has its own request code, so
 * onOnlineArtistPermissionResult knows which action to resume once the user answers. Each request
 * method skips the system dialog when the permission is already granted.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.Manifest;

/**
 * Two flows share one permission. Code 10, started by requestDownloadPermission, ends in
 * onSettingsChanged. Code 11 ends in refreshIfNeeded.
 */
final class OnlineArtistSongsPermissions {

    /**
     * Each flow checks the permission, and re-checks its rationale, against its own array; both
     * arrays name the same single permission.
     */
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final String[] storagePermissionsAlt = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void requestStoragePermission(OnlineArtistSongsFragment fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissionsAlt)) {
            fragment.refreshIfNeeded();
        } else {
            fragment.requestPermissions(storagePermissionsAlt, 11);
        }
    }

    static void requestDownloadPermission(OnlineArtistSongsFragment fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.onSettingsChanged();
        } else {
            fragment.requestPermissions(storagePermissions, 10);
        }
    }


    static void onOnlineArtistPermissionResult(OnlineArtistSongsFragment fragment, int requestCode, int[] grantResults) {
        // Codes other than 10 and 11 match no case and are ignored.
        switch (requestCode) {
            case 10: {
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.onSettingsChanged();
                } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                    // For either code, a denial with no rationale left shows
                    // showPermissionRationale. A denial that still allows a rationale calls back
                    // into the fragment's requestStoragePermission.
                    fragment.showPermissionRationale();
                } else {
                    fragment.requestStoragePermission();
                }
                // Without this break, a code-10 result would also run the code-11 branch below.
                break;
            }
            case 11: {
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.refreshIfNeeded();
                } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissionsAlt)) {
                    fragment.showPermissionRationale();
                } else {
                    fragment.requestStoragePermission();
                }
            }
        }
    }
}
