/*
 * Routes a pending like from SearchMusicResultFragment through the write-external-storage
 * permission under request code 13. If it is already held or is granted, likePendingMusic runs; a
 * refusal with no rationale allowed shows the fragment's dialog, and any other refusal calls the
 * fragment's requestStoragePermission again.
 */
package offline.music.free.music.trending.iplay.search.fragment;

import permissions.dispatcher.PermissionUtils;

final class SearchMusicPermissions {

	private static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};

	static void requestStoragePermission(SearchMusicResultFragment fragment) {
		if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), PERMISSIONS)) {
			fragment.likePendingMusic();
		} else {
			fragment.requestPermissions(PERMISSIONS, 13);
		}
	}

	static void onPermissionResult(SearchMusicResultFragment fragment, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case 13: {
				if (PermissionUtils.verifyPermissions(grantResults)) {
					fragment.likePendingMusic();
				} else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, PERMISSIONS)  ) {
					fragment.showStoragePermissionDialog();
				} else {
					fragment.requestStoragePermission();
				}
			}
			break;
		}
	}
}
