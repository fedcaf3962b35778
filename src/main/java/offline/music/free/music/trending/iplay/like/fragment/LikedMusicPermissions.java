/*
 * Checks the GET_ACCOUNTS permission before a liked-music fragment starts a YouTube import, and
 * routes the system permission result back to that fragment. requestAccountPermission either
 * starts the import at once or asks the system with request code 4; handlePermissionResult acts
 * only on results carrying that same code.
 */
package offline.music.free.music.trending.iplay.like.fragment;

import android.Manifest;
import android.content.Context;

final class LikedMusicPermissions {

  private static final String[] accountPermissions = new String[]{
      Manifest.permission.GET_ACCOUNTS};

  /**
   * With the permission already held, the import starts directly; otherwise the result comes back
   * through handlePermissionResult.
   */
  static void requestAccountPermission(LikedMusicFragment fragment) {
    if (permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context) fragment.getActivity(),
        accountPermissions)) {
      fragment.startYoutubeImport();
    } else {
      fragment.requestPermissions(accountPermissions, 4);
    }
  }

  /**
   * Results with any code other than 4 are ignored. On denial, a false rationale answer leads to
   * showAccountPermissionDenied; a true answer goes back through the fragment's
   * requestAccountPermission.
   */
  static void handlePermissionResult(LikedMusicFragment fragment, int requestCode,
                                     int[] grantResults) {
    if (requestCode == 4) {
      if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
        fragment.startYoutubeImport();
      } else {
        if (!permissions.dispatcher.PermissionUtils
            .shouldShowRequestPermissionRationale(fragment, accountPermissions)) {
          fragment.showAccountPermissionDenied();
        } else {
          fragment.requestAccountPermission();
        }
      }
    }
  }
}
