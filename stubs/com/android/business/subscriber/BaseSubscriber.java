// Stand-in for the app maker's rx subscriber base (com.android.business.subscriber.BaseSubscriber; the tree also
// named it under .rx, .reactive, .callback and .f): an rx.Subscriber whose callbacks do nothing, so subclasses
// override only the ones they need.
package com.android.business.subscriber;

import rx.Subscriber;

public class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onCompleted() {
    }
}
