/*
 * Gates two actions of the play-list fragments behind the write-external-storage permission.
 * requestStoragePermissionAlt leads to openLikeAllFragment under code 0, and
 * requestStoragePermission leads to showError under code 1. Each request method runs its action
 * directly when the permission is held. onPlayListPermissionResult resumes the matching action
 * once the system dialog closes.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.Manifest;

import offline.music.free.music.trending.iplay.data.IPlayList;

final class PlayListStoragePermissions {

    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final String[] storagePermissionsAlt = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Generic over the play-list type D, so every BasePlayListFragment subclass can share these
     * helpers whatever data it lists.
     */
    static <D extends IPlayList> void requestStoragePermission(BasePlayListFragment<D> fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissionsAlt)) {
            fragment.showError();
        } else {
            fragment.requestPermissions(storagePermissionsAlt, 1);
        }
    }

    static <D extends IPlayList> void requestStoragePermissionAlt(BasePlayListFragment<D> fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.openLikeAllFragment();
        } else {
            fragment.requestPermissions(storagePermissions, 0);
        }
    }

    static <D extends IPlayList> void onPlayListPermissionResult(BasePlayListFragment<D> fragment, int requestCode, int[] grantResults) {
        // Other request codes match no case and leave the fragment untouched.
        switch (requestCode) {
            case 0: {
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.openLikeAllFragment();
                } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                    // Both codes show the same hint once no rationale remains. While a rationale
                    // is still offered, each code picks its own dialog: the Alt dialog for code 0
                    // and the plain one for code 1.
                    fragment.showStoragePermissionHint();
                } else {
                    fragment.showStoragePermissionDialogAlt();
                }
                // The break stops a code-0 result from falling into the code-1 branch.
                break;
            }
            case 1: {
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.showError();
                } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissionsAlt)) {
                    fragment.showStoragePermissionHint();
                } else {
                    fragment.showStoragePermissionDialog();
                }
            }
        }
    }
}
