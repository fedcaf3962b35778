/*
 * Timed splash that may show an interstitial ad before moving to MainActivity. initView requests
 * the ad, with odds read from preferences, then arms a four second timer; the timer or the ad's
 * onStart opens MainActivity and finishes the activity, and onStart cancels the timer so only one
 * launch happens. Clicking the ad arms a one second timer. onDestroy cancels the timer and
 * dismisses the ad-id array.
 */
package offline.music.free.music.trending.iplay.splash;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import rx.functions.Action1;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.ads.base.BaseModule;
import offline.music.free.music.trending.iplay.ads.manager.ModuleScheduler;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.databinding.FragmentSplashBinding;
import offline.music.free.music.trending.iplay.util.AppContext;
import offline.music.free.music.trending.iplay.util.AppPrefs;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.util.TimerUtils;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;

public class SplashFragment extends BaseFragment<FragmentSplashBinding> {
    /**
     * Shared by the timer and the ad listener; startTimer overwrites it without cancelling the
     * previous subscription.
     */
    Subscription timerSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initView() {
        loadInterstitialAd("splash_inner_times_rate",
                AppPrefs.isLikeEnabled() ? R.array.splash_intervatial_like_ad_ids : R.array.splash_intervatial_nonlike_ad_ids);
        startTimer(4000L);
    }

    private void startTimer(long delayMillis) {
        // delay waits on RxJava's computation scheduler; observeOn brings the navigation back to
        // the main thread.
        timerSubscription = Observable.just("").delay(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        FragmentActivity activity = getActivity();
                        // By the time this fires the fragment may be detached or the ad path may
                        // have finished the activity, so both are checked.
                        if (activity != null && !activity.isFinishing()) {
                            Navigator.startActivityOf(MainActivity.class, activity);
                            activity.finish();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TimerUtils.unsubscribeQuietly(timerSubscription);
        // The same isLikeEnabled test as initView, so the dismissed array matches the requested
        // one while that preference is unchanged.
        ModuleScheduler.getInstance().dismiss(AppPrefs.isLikeEnabled() ? R.array.splash_intervatial_like_ad_ids : R.array.splash_intervatial_nonlike_ad_ids);
    }


    private void loadInterstitialAd(String rateKey, int adIdsRes) {
        // The rate acts as a probability: Math.random returns values in [0, 1), so the default 1.0
        // always shows, 0.3 shows on about three launches in ten, and 0 or less never shows.
        double rate = (double) PrefsUtils.getFloat2(rateKey, 1.0f);
        boolean show = Math.random() < rate;
        if (show) {
            ModuleScheduler.getInstance().showWithListener(AppContext.getContext(), adIdsRes, new BaseModule.Listener() {
                @Override
                public void onStart() {
                    super.onStart();
                    if(timerSubscription != null){
                        TimerUtils.unsubscribeQuietly(timerSubscription);
                    }
                    FragmentActivity activity = getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        activity.finish();
                        // Passing 0 for both animations removes the transition when the activity
                        // closes.
                        activity.overridePendingTransition(0, 0);
                    }
                    ModuleScheduler.getInstance().refresh(adIdsRes);
                }

                @Override
                public void onClick() {
                    super.onClick();
                    startTimer(1000L);
                }

                @Override
                public void onDismiss() {
                    super.onDismiss();
                }
            }, 1);
        }
    }

}
