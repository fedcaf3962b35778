package offline.music.free.music.trending.iplay.util;

public class ThreadUtils {

    public static void runOnMainThread(final Runnable runnable) {
        rx.Observable.just("")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<String>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String s) {
                        runnable.run();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /** Runs the runnable on rx's io thread pool. */
    public static void runOnIoThread(final Runnable runnable) {
        rx.Observable.just("")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new rx.Subscriber<String>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String s) {
                        runnable.run();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
