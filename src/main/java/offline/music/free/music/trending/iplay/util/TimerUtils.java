package offline.music.free.music.trending.iplay.util;

import java.util.concurrent.TimeUnit;

public class TimerUtils {

    public static void unsubscribeQuietly(rx.Subscription timerSubscription) {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    public static rx.Subscription scheduleDelayed(long delay, final Runnable runnable) {
        return rx.Observable.just("")
                .delay(delay, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<String>() {
                    @Override
                    public void call(String s) {
                        runTask(s);
                    }

                    public void runTask(String s) {
                        runnable.run();
                    }
                });
    }
}
