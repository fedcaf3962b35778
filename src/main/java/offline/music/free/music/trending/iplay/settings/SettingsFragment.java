/*
 * Settings screen that ties each row to a stored preference or to a child screen. initView
 * attaches the listeners, shows the download section only when downloads are enabled, sets the
 * switches from AppPrefs, and fills in the cache size and video resolution labels. Switch changes
 * are written through PrefsUtils under their keys, and row clicks push child fragments or open the
 * clear-cache dialog. A SettingsStore listener refreshes the resolution label whenever
 * DEFAULT_VIDEO_RES_ID changes; it is registered in initView and removed in onDestroy.
 */
package offline.music.free.music.trending.iplay.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.android.business.prefs.SettingsStore;
import com.android.business.video.VideoResolution;

import java.io.IOException;
import java.text.DecimalFormat;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.databinding.FragmentSettingsBinding;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.CacheUtils;
import offline.music.free.music.trending.iplay.util.DialogUtils;
import offline.music.free.music.trending.iplay.util.FileUtils;
import offline.music.free.music.trending.iplay.util.PrefsUtils;

public class SettingsFragment extends BaseFragment<FragmentSettingsBinding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Kept in a field because SharedPreferences holds listeners only weakly, and because onDestroy
     * must unregister this same instance.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the resolution key triggers an update; every other key is ignored.
            switch (key) {
                case "DEFAULT_VIDEO_RES_ID":
                    updateResolutionText();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
    }

    @Override
    protected void initView() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.settingScan.setOnClickListener(this);
        binding.settingBackgroundPlay.setOnClickListener(this);
        binding.scLockscreen.setOnCheckedChangeListener(this);
        binding.scWifiDlOnly.setOnCheckedChangeListener(this);
        binding.scWifiPlay.setOnCheckedChangeListener(this);
        binding.settingLikeQuality.setOnClickListener(this);
        binding.settingClearCache.setOnClickListener(this);
        binding.settingLanguage.setOnClickListener(this);
        // The download section is made visible only here, and the wifi-download switch is set only
        // in this branch; otherwise only the play title changes.
        if (AppPrefs.isDownloadEnabled()) {
            binding.layoutDownload.setVisibility(View.VISIBLE);
            binding.tvDownloadTitle.setVisibility(View.VISIBLE);
            binding.tvPlayTitle.setText(R.string.settings_play_and_like);
            binding.layoutDownload.setVisibility(View.VISIBLE);
            binding.settingLikeQuality.setVisibility(View.VISIBLE);
            binding.scWifiDlOnly.setChecked(AppPrefs.isWifiDownloadOnly());
        } else {
            binding.tvPlayTitle.setText(R.string.common_play);
        }
        // The listeners are already attached, so when a stored value differs from a switch's
        // current state, setChecked fires onCheckedChanged, which writes the same value back.
        binding.scLockscreen.setChecked(AppPrefs.isLockerEnabled());
        binding.scWifiPlay.setChecked(AppPrefs.isVideoWifiOnly());
        updateCacheSize();
        updateResolutionText();
        SettingsStore.getPreferences().registerOnSharedPreferenceChangeListener(prefsListener);
    }

    private void updateResolutionText() {
        int rid = SettingsStore.getInt("DEFAULT_VIDEO_RES_ID",
                VideoResolution.STANDARD.ordinal());
        // The stored int is used as an ordinal into VideoResolution.values(), with STANDARD's
        // ordinal as the default; for example 0 selects the first declared constant.
        VideoResolution res = VideoResolution.values()[rid];
        binding.tvVideoResolution.setText(res.title);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch id maps to one PrefsUtils key; an unknown id writes nothing.
        switch (buttonView.getId()) {
            case R.id.sc_lockscreen:
                PrefsUtils.putBoolean2("LOCKER_ENABLE", isChecked);
                return;
            case R.id.sc_wifi_dl_only:
                PrefsUtils.putBoolean2("WIFI_DOWNLOAD_ONLY", isChecked);
                return;
            case R.id.sc_wifi_play:
                PrefsUtils.putBoolean2("VIDEO_WIFI_ONLY", isChecked);
                return;
            default:
                return;
        }
    }

    @Override
    protected View getContentView() {
        return binding.toolbar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_background_play:
                start(new BackgroundPlayFragment());
                return;
            case R.id.setting_clear_cache:
                // The callback clears the cache, ignores an IOException, and then recomputes the
                // size either way, so the label shows whatever was actually removed.
                DialogUtils.showClearCacheDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            CacheUtils.clearCache(getActivity());
                        } catch (IOException e) {
                        }
                        updateCacheSize();
                    }
                });
                return;
            case R.id.setting_like_quality:
                start(LikeQualityFragment.newInstance(true));
                return;
            case R.id.setting_language:
                start(new ChangeLanguageFragment());
                return;
            case R.id.setting_scan:
                start(new LocalScanFragment());
                return;
            default:
                return;
        }
    }

    private void updateCacheSize() {
        // The folder size is divided by 1024 twice. For example 5,767,168 becomes 5632 and then
        // 5.5, shown as "5.50M".
        float size = ((float) CacheUtils.getFolderSize(FileUtils.getCacheDir(getAppContext()))) / 1024.0f;
        size /= 1024.0f;
        DecimalFormat df = new DecimalFormat("0.00");// 格式化小数，不足的补0
        binding.tvCacheSize.setText(df.format(size) + "M");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the listener stops refreshing a fragment
        // that is gone.
        SettingsStore.getPreferences().unregisterOnSharedPreferenceChangeListener(prefsListener);
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }
}
