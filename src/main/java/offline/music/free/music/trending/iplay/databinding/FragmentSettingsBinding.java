package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_settings.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {

    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvPlayTitle;
    public final android.support.v7.widget.SwitchCompat scWifiPlay;
    public final android.support.v7.widget.SwitchCompat scLockscreen;
    public final android.widget.TextView settingBackgroundPlay;
    public final android.widget.LinearLayout layoutDownload;
    public final android.widget.TextView tvDownloadTitle;
    public final android.support.v7.widget.SwitchCompat scWifiDlOnly;
    public final android.widget.LinearLayout settingLikeQuality;
    public final android.widget.TextView tvVideoResolution;
    public final android.widget.TextView settingScan;
    public final android.widget.TextView settingLanguage;
    public final android.widget.LinearLayout settingClearCache;
    public final android.widget.TextView tvCacheSize;

    protected FragmentSettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.Toolbar toolbar
        , android.widget.TextView tvPlayTitle
        , android.support.v7.widget.SwitchCompat scWifiPlay
        , android.support.v7.widget.SwitchCompat scLockscreen
        , android.widget.TextView settingBackgroundPlay
        , android.widget.LinearLayout layoutDownload
        , android.widget.TextView tvDownloadTitle
        , android.support.v7.widget.SwitchCompat scWifiDlOnly
        , android.widget.LinearLayout settingLikeQuality
        , android.widget.TextView tvVideoResolution
        , android.widget.TextView settingScan
        , android.widget.TextView settingLanguage
        , android.widget.LinearLayout settingClearCache
        , android.widget.TextView tvCacheSize
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tvPlayTitle = tvPlayTitle;
        this.scWifiPlay = scWifiPlay;
        this.scLockscreen = scLockscreen;
        this.settingBackgroundPlay = settingBackgroundPlay;
        this.layoutDownload = layoutDownload;
        this.tvDownloadTitle = tvDownloadTitle;
        this.scWifiDlOnly = scWifiDlOnly;
        this.settingLikeQuality = settingLikeQuality;
        this.tvVideoResolution = tvVideoResolution;
        this.settingScan = settingScan;
        this.settingLanguage = settingLanguage;
        this.settingClearCache = settingClearCache;
        this.tvCacheSize = tvCacheSize;
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        return (FragmentSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_settings, parent, attachToParent, bindingComponent);
    }

}
