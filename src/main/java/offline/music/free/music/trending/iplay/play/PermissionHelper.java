/*
 * Runs PlayerBannerFragment's like action only once write-external-storage permission is held.
 * requestStoragePermission likes at once if the permission is granted, or else asks with request
 * code 12. onStoragePermissionResult ignores other codes. On a grant it likes; if
 * shouldShowRequestPermissionRationale returns false it shows a tip; otherwise it asks again
 * through the fragment.
 */
package offline.music.free.music.trending.iplay.play;

import android.Manifest;

final class PermissionHelper {
  private static final int PERMISSIONS_STORAGE = 12;

  private static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

  static void requestStoragePermission(PlayerBannerFragment fragment) {
    if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
      fragment.likeCurrent();
    } else {
      fragment.requestPermissions(storagePermissions, PERMISSIONS_STORAGE);
    }
  }

  static void onStoragePermissionResult(PlayerBannerFragment fragment, int requestCode, int[] grantResults) {
    if (requestCode == PERMISSIONS_STORAGE) {
      if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
        fragment.likeCurrent();
      } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
        fragment.showStoragePermissionTip();
      } else {
        fragment.requestStoragePermission();
      }
    }
  }
}
