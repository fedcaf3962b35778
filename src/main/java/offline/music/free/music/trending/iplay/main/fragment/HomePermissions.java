package offline.music.free.music.trending.iplay.main.fragment;

import android.Manifest;

/**
 * Request code 3 links requestStoragePermission to onHomePermissionResult.
 */
final class HomePermissions {

    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void requestStoragePermission(HomeFragment fragment) {
        if (f.a.a_2.a(fragment.getActivity(), storagePermissions)) {
            fragment.showError();
        } else {
            fragment.requestPermissions(storagePermissions, 3);
        }
    }

    static void onHomePermissionResult(HomeFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 3) {
            if (f.a.a_2.a(grantResults)) {
                fragment.showError();
            } else if (!f.a.a_2.a(fragment, storagePermissions)) {
                fragment.showStoragePermissionDenied();
            } else {
                // This branch asks again through the fragment, so the prompt can repeat after each
                // denial.
                fragment.requestStoragePermission();
            }
        }
    }
}
