/*
 * Holds references to the fourteen views of the settings layout (a Toolbar, three SwitchCompat
 * toggles, several TextViews and three LinearLayouts) and inflates that layout through
 * DataBindingUtil. The constructor stores each view argument in the matching public final field.
 * With fourteen parameters of only four types, the order of the arguments is what decides which
 * view lands in which field. Callers read the views from the binding the inflate methods return.
 */
package offline.music.free.music.trending.iplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.musik.musi.offlinemusic.offline.iplay.R;

/**
 * Binding for layout fragment_settings.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TextView tvPlayTitle;
    /**
     * scWifiPlay, scLockscreen and scWifiDlOnly share the SwitchCompat type, so passing them in
     * the wrong order would still compile but bind the wrong switch.
     */
    public final SwitchCompat scWifiPlay;
    public final SwitchCompat scLockscreen;
    public final TextView settingBackgroundPlay;
    public final LinearLayout layoutDownload;
    public final TextView tvDownloadTitle;
    public final SwitchCompat scWifiDlOnly;
    public final LinearLayout settingLikeQuality;
    public final TextView tvVideoResolution;
    public final TextView settingScan;
    public final TextView settingLanguage;
    public final LinearLayout settingClearCache;
    public final TextView tvCacheSize;

    /**
     * Arguments must follow the field order; the subclass fills them from slots 1 to 14 of its
     * binding array, toolbar first and tvCacheSize last.
     */
    protected FragmentSettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , TextView tvPlayTitle
        , SwitchCompat scWifiPlay
        , SwitchCompat scLockscreen
        , TextView settingBackgroundPlay
        , LinearLayout layoutDownload
        , TextView tvDownloadTitle
        , SwitchCompat scWifiDlOnly
        , LinearLayout settingLikeQuality
        , TextView tvVideoResolution
        , TextView settingScan
        , TextView settingLanguage
        , LinearLayout settingClearCache
        , TextView tvCacheSize
    ) {
        // localFieldCount is handed to the base class unchanged.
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

    /**
     * Shorter form using DataBindingUtil's default binding component.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the binding built for R.layout.fragment_settings
        // is not a FragmentSettingsBinding.
        return (FragmentSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_settings, parent, attachToParent, bindingComponent);
    }

}
