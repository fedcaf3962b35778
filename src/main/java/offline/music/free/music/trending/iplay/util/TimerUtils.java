package offline.music.free.music.trending.iplay.util;

import java.util.concurrent.TimeUnit;

public class TimerUtils {

    public static void unsubscribeQuietly(h.m timerSubscription) {
        if (timerSubscription != null && timerSubscription.b()) {
            timerSubscription.v_();
        }
    }

    public static h.m scheduleDelayed(long delay, final Runnable runnable) {
        return h.f_2.a("")
                .a(delay, TimeUnit.MILLISECONDS).a(h.a.b.a_2.a())
                .c(new h.c.b_2<String>() {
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
