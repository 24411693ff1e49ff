package com.sollevia.app.longdatv.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * A hot event bus: subscribers get only what is posted after they subscribe, filtered by type.
 */
public class RxBus2 {

    private static volatile RxBus2 mInstance;
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus2 getInstance() {
        if (mInstance == null) {
            synchronized (RxBus2.class) {
                if (mInstance == null) {
                    mInstance = new RxBus2();
                }
            }
        }
        return mInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
