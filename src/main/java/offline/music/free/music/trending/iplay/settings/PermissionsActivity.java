/*
 * Shows a page that asks for the floating-window permission. Cancel closes it; OK opens the
 * matching system or vendor settings page and sets permissionRequested. That flag makes onPause
 * hide the window while the settings page is in front. It also makes the next onResume finish the
 * activity, first starting PlayService with the float-permission action and reporting the event if
 * the permission is now granted.
 */
package offline.music.free.music.trending.iplay.settings;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.application.StatisticsReporter;
import offline.music.free.music.trending.iplay.service.PlayService;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.FloatWindowManager;
import offline.music.free.music.trending.iplay.util.RomUtils;

/**
 * Display the Float permission page
 */
public class PermissionsActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Stays false until OK is pressed; while it is false, onResume and onPause leave the activity
     * as it is.
     */
    private boolean permissionRequested = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_permission);
        setClickListeners();
    }


    private void setClickListeners() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                openPermissionSettings(this);
                AppPrefs.putString("");
                permissionRequested = true;
                break;
        }

    }


    private void openPermissionSettings(Context context) {
        // On API 23 and above a single overlay permission page is used. Older versions test four
        // ROM checks in order and open the first match, and they open nothing when none matches.
        if (Build.VERSION.SDK_INT >= 23) {
            FloatWindowManager.openOverlayPermissionPage(context);
        } else {
            // Before Android 6.0 some vendor ROMs have their own permission pages
            if (RomUtils.isFirstSpecialRom()) {
                FloatWindowManager.openFirstSpecialRomSettings(context);
            } else if (RomUtils.isSecondSpecialRom()) {
                FloatWindowManager.openSecondSpecialRomSettings(context);
            } else if (RomUtils.isThirdSpecialRom()) {
                FloatWindowManager.openThirdSpecialRomSettings(context);
            } else if (RomUtils.isFourthSpecialRom()) {
                FloatWindowManager.openFourthSpecialRomSettings(context);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // After a request, every resume finishes the activity whether or not the permission was
        // granted.
        if (permissionRequested) {
            if (FloatWindowManager.getInstance().checkOverlayPermission(this)) {
                PlayService.startWithActionOrQueue(this, "offline.music.free.music.trending.iplay.ACTION_MEDIA_FLOAT_PERMISSION");
                StatisticsReporter.reportFloatPermissionEnabled();
            }
            finish();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Nothing is changed when the activity is already finishing or no request has been made.
        if (isFinishing() || !permissionRequested) {
            return;
        }
        try {
            Window w = getWindow();
            WindowManager.LayoutParams wl = w.getAttributes();
            // On API 24 and above the window is made fully transparent with no dimming; on older
            // versions only its screen brightness is set to 0. Any exception from these calls is
            // swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wl.alpha = 0.0f;
                wl.dimAmount = 0.0f;
                w.setAttributes(wl);
            } else {
                wl.screenBrightness = 0;
                w.setAttributes(wl);
            }
        } catch (Exception e) {
            // ignore
        }
    }

}
