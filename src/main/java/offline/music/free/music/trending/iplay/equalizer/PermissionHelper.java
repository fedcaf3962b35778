/*
 * Requests the record-audio permission for the equalizer screen and sends the answer back to it
 * under request code 2. If the permission is already held, requestRecordAudio checks the equalizer
 * switch directly instead of asking.
 */
package offline.music.free.music.trending.iplay.equalizer;

import android.Manifest;

final class PermissionHelper {
    private static final String[] RECORD_AUDIO_PERMISSION = new String[]{Manifest.permission.RECORD_AUDIO};

    static void requestRecordAudio(final EqualizerFragment fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), RECORD_AUDIO_PERMISSION)) {
            fragment.enableEqualizer();
        } else {
            // The result reaches the fragment's onRequestPermissionsResult, which forwards it to
            // onPermissionResult with this same code.
            fragment.requestPermissions(RECORD_AUDIO_PERMISSION, 2);
        }
    }

    /**
     * Other request codes are ignored. On denial, the rationale dialog follows when shouldShowRequestPermissionRationale is
     * true for the fragment; otherwise the settings dialog follows.
     */
    static void onPermissionResult(final EqualizerFragment fragment, int requestCode, final int[] grantResults) {
        if (requestCode == 2) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                fragment.enableEqualizer();
            } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, RECORD_AUDIO_PERMISSION)) {
                fragment.showPermissionRationaleDialog();
            } else {
                fragment.showPermissionSettingsDialog();
            }
        }
    }
}
