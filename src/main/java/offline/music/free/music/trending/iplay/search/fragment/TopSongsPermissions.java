package offline.music.free.music.trending.iplay.search.fragment;

import permission.helper.PermissionHelper;

/**
 * Storage permission flow for SearchTopSongsFragment using request code 14. A grant leads to
 * showError, which starts the pending download.
 */
final class TopSongsPermissions {

	private static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};

	static void requestStoragePermission(SearchTopSongsFragment fragment) {
		if (PermissionHelper.hasPermissions(fragment.getActivity(), PERMISSIONS)) {
			fragment.showError();
		} else {
			fragment.requestPermissions(PERMISSIONS, 14);
		}
	}

	static void onPermissionResult(SearchTopSongsFragment fragment, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case 14: {
				if (PermissionHelper.verifyPermissions(grantResults)) {
					fragment.showError();
				} else if (!PermissionHelper.shouldShowRationale(fragment, PERMISSIONS)) {
					fragment.onStoragePermissionDenied();
				} else {
					fragment.onStoragePermissionGranted();
				}
			}
			break;
		}
	}
}
