/*
 * Gates the Me screen's login on the GET_ACCOUNTS permission. requestAccountsPermission starts
 * login directly when the permission is held and otherwise asks under request code 8.
 * onMePermissionResult resolves that request once the user answers.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.Manifest;

final class MePermissions {

    private static final String[] accountPermissions = new String[]{
            Manifest.permission.GET_ACCOUNTS,
    };

    static void requestAccountsPermission(MeFragment fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), accountPermissions)) {
            fragment.startLogin();
        } else {
            fragment.requestPermissions(accountPermissions, 8);
        }
    }

    static void onMePermissionResult(MeFragment fragment, int requestCode, int[] grantResults) {
        // Other request codes fall through untouched, so this must match the 8 used in
        // requestAccountsPermission.
        if (requestCode == 8) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                fragment.startLogin();
            } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, accountPermissions)) {
                fragment.showPermissionDialog();
            } else {
                fragment.requestAccountPermission();
            }
        }
    }

}
