/*
 * Gates an accounts-dependent action of the library screen on the GET_ACCOUNTS permission. It
 * calls onAccountsPermissionGranted at once when the permission is held, and otherwise asks under
 * request code 9. onMyLibraryPermissionResult resumes or reports the outcome after the system
 * dialog.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.Manifest;

final class MyLibraryPermissions {

    private static final String[] accountPermissions = new String[]{
            Manifest.permission.GET_ACCOUNTS,
    };

    static void requestAccountsPermission(MyLibraryFragment fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), accountPermissions)) {
            fragment.onAccountsPermissionGranted();
        } else {
            fragment.requestPermissions(accountPermissions, 9);
        }
    }

    static void onMyLibraryPermissionResult(MyLibraryFragment fragment, int requestCode, int[] grantResults) {
        // Only code 9 is handled here; any other result passes through with no effect.
        if (requestCode == 9) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                fragment.onAccountsPermissionGranted();
            } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, accountPermissions)) {
                fragment.onAccountsPermissionNeverAskAgain();
            } else {
                fragment.showAccountsPermissionRationale();
            }
        }
    }

}
