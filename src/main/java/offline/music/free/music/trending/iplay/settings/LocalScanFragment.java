/*
 * Runs a local music scan screen: it registers with the shared LocalMusicScanner in onCreate,
 * requests storage permission, and shows progress as ScanListener callbacks arrive. File progress
 * moves the bar forward, the end of the scan spins the loading icon, and the loaded music count
 * replaces the percentage with a done icon. On destroy it stops the animation, asks a
 * still-running scanner to notify on finish, and unregisters.
 */
package offline.music.free.music.trending.iplay.settings;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.dao.entity.Music;
import offline.music.free.music.trending.iplay.databinding.LocalScanBinding;
import offline.music.free.music.trending.iplay.playlist.LocalMusicScanner;
import offline.music.free.music.trending.iplay.playlist.ScanListener;
import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PermissionUtils;

public class LocalScanFragment extends BaseFragment<LocalScanBinding> implements View.OnClickListener, ScanListener {

    private ObjectAnimator rotateAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themeEnabled = true;
        // The listener stays registered until onDestroy removes it.
        LocalMusicScanner.getInstance().addListener(this);
        // The permission request goes through PermissionUtils with READ_EXTERNAL_STORAGE; its
        // outcome returns in onRequestPermissionsResult, which forwards it to
        // LocalScanPermissions.
        PermissionUtils.runIfPermitted(getActivity(), new Runnable() {
            @Override
            public void run() {
                LocalScanPermissions.requestStoragePermission(LocalScanFragment.this);
            }
        }, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_scan;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    protected View getContentView() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.cancelButton.setOnClickListener(this);
    }

    @Override
    public void onFileScanned(String path, int value) {
        // Progress only moves forward and never reaches 100 here: with the bar at 40, a value of
        // 35 or 100 is ignored while 55 is shown; 100 is set by showScanResult.
        if (binding.progressBar.getProgress() < value && value != 100) {
            binding.progressBar.setProgress(value);
            binding.percentText.setText(String.valueOf(value + "%"));
            binding.statusText.setText(path);
        }
    }

    @Override
    public void onMusicsLoaded(List<Music> musics) {
        showScanResult(musics.size());
    }

    @Override
    public void onScanFinished() {
        // The icon keeps spinning after the file walk ends, until showScanResult cancels it.
        startRotation();
    }

    /**
     * Switches to the finished state: it stops the spin, fills the bar, shows the count, and
     * relabels the cancel button. The percentage shrinks to nothing over 200 ms, and the done icon
     * grows after a 200 ms delay, so one replaces the other.
     */
    private void showScanResult(int result) {
        stopRotation();
        binding.loadingIcon.setBackground(ContextCompat.getDrawable(
                getAppContext(), R.drawable.local_scan_progressbar));
        binding.progressBar.setProgress(100);
        binding.statusText.setText(getString(R.string.settings_music_added, result));
        binding.cancelButton.setText(R.string.common_return);

        binding.percentText.animate().scaleY(0.0f).scaleX(0.0f).setDuration(200).start();
        binding.doneIcon.animate().scaleY(1.0f).scaleX(1.0f).setDuration(200).setStartDelay(200).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRotation();
        // A scan still running when the screen goes away is told to notify on finish, since this
        // listener is removed on the next line.
        if (LocalMusicScanner.getInstance().isScanning()) {
            LocalMusicScanner.getInstance().setNotifyOnFinish(true);
        }
        LocalMusicScanner.getInstance().removeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                pop();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocalScanPermissions.handlePermissionResult(LocalScanFragment.this, requestCode, grantResults);
    }

    /**
     * Starts the shared scanner with the application context; results come back through the
     * listener added in onCreate.
     */
    public void startScan() {
        LocalMusicScanner.getInstance().startScan(getAppContext());
    }

    /**
     * The click listener closes this screen, while the result callback requests storage permission
     * again through PermissionUtils.
     */
    public void showPermissionDialog() {
        DialogUtils.showTextDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        }, new DialogUtils.ResultCallback() {
            @Override
            public void onResult(Object o) {
                PermissionUtils.runIfPermitted(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        LocalScanPermissions.requestStoragePermission(LocalScanFragment.this);
                    }
                }, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }, R.string.permission_dialog_storage_content);
    }

    /**
     * Unlike showPermissionDialog, the result callback opens the app's settings page instead of
     * asking again.
     */
    public void showPermissionDeniedDialog() {
        DialogUtils.showTextDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        }, new DialogUtils.ResultCallback() {
            @Override
            public void onResult(Object result) {
                Navigator.openAppSettings();
            }
        }, R.string.permission_dialog_storage_content);
    }

    private void startRotation() {
        // One full turn per 1000 ms at constant speed, repeated until cancelled.
        rotateAnimator = ObjectAnimator.ofFloat(binding.loadingIcon, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.start();
    }

    private void stopRotation() {
        // Nulling the animator makes a second call a no-op, so both showScanResult and onDestroy
        // may call this.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }
}
