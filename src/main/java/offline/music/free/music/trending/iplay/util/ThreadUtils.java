package offline.music.free.music.trending.iplay.util;

public class ThreadUtils {

    public static void runOnMainThread(final Runnable runnable) {
        h.f_2.a("")
                .a(h.a.b.a_2.a())
                .b(h.a.b.a_2.a())
                .b(new h.l<String>() {

                    @Override
                    public void I_() {

                    }

                    @Override
                    public void a(String s) {
                        runnable.run();
                    }

                    @Override
                    public void a(Throwable e) {

                    }
                });
    }
}
