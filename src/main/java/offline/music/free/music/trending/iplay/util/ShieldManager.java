package offline.music.free.music.trending.iplay.util;

import android.content.Context;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;
import com.android.business.analytics.AnalyticsHelper;
import com.android.business.net.model.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Iterator;

import install.referrer.util.InstallSource;
import offline.music.free.music.trending.iplay.api.RetrofitFactory;
import offline.music.free.music.trending.iplay.data.ResultCode;
import offline.music.free.music.trending.iplay.data.SourceConfig;
import offline.music.free.music.trending.iplay.wrapper.DefaultFlag;
import offline.music.free.music.trending.iplay.event.RefreshEventSubscriber;

import org.json.JSONObject;

public class ShieldManager {

    private static ShieldManager instance;


    private ShieldManager() {
    }

    public static ShieldManager getInstance() {

        if (instance == null) {
            synchronized (ShieldManager.class) {
                if (instance == null)
                    instance = new ShieldManager();
            }
        }

        return instance;
    }


    public boolean isInIpLib() {
        return PrefsUtils.getBoolean2("IS_IN_IPLIB", true);
    }

    public void checkShield() {

        RetrofitFactory.getDefaultApi()
                .getIplibMusic()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(new RefreshEventSubscriber<ResultCode>() {


                    @Override
                    public void onNext(ResultCode checkShielded) {
                        super.onNext(checkShielded);

                        if (checkShielded == null) {
                            return;
                        }
                        int result = checkShielded.getResult();
                        PrefsUtils.putBoolean2("IS_IN_IPLIB", result == 1);
                        if (!PrefsUtils.getBoolean2("PREFS_KEY_IN_IP_SHIELD_TRACKED", false) && result == 1) {
                            PrefsUtils.putBoolean2("PREFS_KEY_IN_IP_SHIELD_TRACKED", true);
                            AnalyticsHelper.logEvent(AppContext.get(), "IP_in_statistics");
                        }
                    }
                });

    }


    private boolean isRealReferrer(Context context, String[] channelList) {
        String pid = null;
        String afName = PrefsUtils.getString2("CHANNEL", "");
        boolean afIsFb = PrefsUtils.getBoolean2("AF_IS_FB", false);
        try {
            String raw = AppPrefs.getReferrerData(context.getApplicationContext());
            JSONObject data = new JSONObject(raw);
            Iterator<String> keys = data.keys();

            if (keys.hasNext()) {
                String key = keys.next();
                String[] params = key.split("&");
                if (params.length > 0) {
                    for (String param : params) {
                        if (param.contains("pid")) {
                            String[] kv = param.split("=");
                            if (kv.length > 1 && "pid".equals(kv[0])) {
                                pid = kv[1];
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        if ("Facebook Ads".equals(afName) || afIsFb) {
            return true;
        }

        if (channelList != null && channelList.length > 0) {

            for (String channel : channelList) {
                if (TextUtils.isEmpty(channel))
                    continue;
                if (channel.equals(pid) || channel.equals(afName)) {
                    return true;
                }
            }

            return false;

        }

        return true;
    }

    public rx.Observable<Boolean> fetchShieldConfig(final Context context) {
        return RetrofitFactory.getContextApi(context)
                .getShieldMusic()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .filter(new rx.functions.Func1<ApiResponse<SourceConfig>, Boolean>() {
                    @Override
                    public Boolean call(ApiResponse<SourceConfig> result) {
                        if (result == null || result.getCode() != 200) {
                            return true;
                        }

                        SourceConfig shieldApiHolder = result.getData();

                        if (shieldApiHolder != null && AppPrefs.isProtectEnabled()) {
                            if (hasChannelMatch(shieldApiHolder)) {
                                String[] list = shieldApiHolder.getMediaSourceList();
                                String jsonChannelList = new Gson().toJson(list);
                                PrefsUtils.putString2("CHANNEL_LIST", jsonChannelList);
                                PrefsUtils.putBoolean2("DOWN_ENABLE", true);
                                EventBus.getDefault().post(new DefaultFlag());
                                return false;
                            }
                        }

                        return true;
                    }
                })
                .map(new rx.functions.Func1<ApiResponse<SourceConfig>, Boolean>() {
                    @Override
                    public Boolean call(ApiResponse<SourceConfig> result) {
                        boolean flag = false;
                        if (result != null && result.getCode() == 200) {
                            SourceConfig shieldApiHolder = result.getData();

                            if (shieldApiHolder != null) {
                                PrefsUtils.putInt2("SHEILD_API_CID", shieldApiHolder.getCid());
                                flag = shouldEnableVersion(flag, shieldApiHolder);
                                String[] list = shieldApiHolder.getMediaSourceList();
                                String jsonChannelList = new Gson().toJson(list);
                                PrefsUtils.putString2("CHANNEL_LIST", jsonChannelList);
                                PrefsUtils.putBoolean2("PREFS_KEY_SHIELD_DOWNLOAD_SWITCH", shieldApiHolder.getDownloadSwitch() == 1);
                            }
                        }
                        PrefsUtils.putBoolean2("VERSION_ENABLE", flag);
                        return flag;
                    }
                });
    }

    private boolean shouldEnableVersion(boolean flag, SourceConfig shieldApiHolder) {
        if (InstallSource.isOrganic(AppContext.get())) {
            int[] versions = shieldApiHolder.getOrgVersions();
            for (int v : versions) {
                if (v == 1) {
                    flag = true;
                    break;
                }
            }
        } else {
            int[] versions = shieldApiHolder.getNonOrgVersions();
            for (int v : versions) {
                if (v == 1) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    private boolean hasChannelMatch(SourceConfig shieldApiHolder) {
        int[] channels = shieldApiHolder.getProtectVersions();
        for (int c : channels) {
            if (c == 1) return true;
        }

        return false;
    }

    public void checkDownloadEnable(final Context context) {
        RetrofitFactory.getSharedApi()
                .getLikeMusicStatus(1, InstallSource.isOrganic(AppContext.get()) ? 1 : 0, PrefsUtils.getInt2("SHEILD_API_CID", 0))
                .map(new rx.functions.Func1<ApiResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(ApiResponse<Boolean> response) {
                        return response != null ? response.getData() : Boolean.FALSE;
                    }
                })
                .map(new rx.functions.Func1<Boolean, Boolean>() {

                    @Override
                    public Boolean call(Boolean aBoolean) {

                        if (aBoolean && InstallSource.isOrganic(AppContext.get())) {
                            boolean pass = PrefsUtils.getBoolean2("REAL_PLAYER_PASS", false);
                            if (!pass) {
                                aBoolean = false;
                            }

                        } else if (!InstallSource.isOrganic(AppContext.get())) {
                            String jsonChannelList = PrefsUtils.getString2("CHANNEL_LIST", "");
                            Gson gson = new GsonBuilder().create();
                            String[] channelList = gson.fromJson(jsonChannelList, String[].class);


                            boolean pass = isRealReferrer(context, channelList);
                            PrefsUtils.putBoolean2("IS_REAL_REFERRER", pass);
                            if (!pass) {
                                aBoolean = false;
                            }
                            if (aBoolean && !PrefsUtils.getBoolean2("NO_NAT_LIKE_OPEN_TRACK", false)) {
                                PrefsUtils.putBoolean2("NO_NAT_LIKE_OPEN_TRACK", true);
                                AnalyticsHelper.logEvent(AppContext.get(), "P_Direct");
                            }

                            if (!aBoolean && PrefsUtils.getBoolean2("REAL_PLAYER_PASS", false)) {
                                aBoolean = true;
                            }
                        }

                        return aBoolean;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RefreshEventSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        PrefsUtils.putBoolean2("DOWN_ENABLE", aBoolean);
                        EventBus.getDefault().post(new DefaultFlag());
                    }
                });
    }


}
