/*
 * Checks the write-external-storage permission for SearchTopSongsFragment under request code 14.
 * When it is held or granted, the fragment's showError starts the pending download. A refusal with
 * no rationale allowed goes to onStoragePermissionDenied, and a refusal that still allows asking
 * goes to onStoragePermissionGranted, which asks again.
 */
package offline.music.free.music.trending.iplay.search.fragment;

import permissions.dispatcher.PermissionUtils;

final class TopSongsPermissions {

	private static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};

	static void requestStoragePermission(SearchTopSongsFragment fragment) {
		if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), PERMISSIONS)) {
			fragment.showError();
		} else {
			fragment.requestPermissions(PERMISSIONS, 14);
		}
	}

	static void onPermissionResult(SearchTopSongsFragment fragment, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case 14: {
				if (PermissionUtils.verifyPermissions(grantResults)) {
					fragment.showError();
				} else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, PERMISSIONS)) {
					fragment.onStoragePermissionDenied();
				} else {
					fragment.onStoragePermissionGranted();
				}
			}
			break;
		}
	}
}
