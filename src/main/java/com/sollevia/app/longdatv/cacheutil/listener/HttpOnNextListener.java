/*
 * Callbacks for a request result: only onNext(T) must be implemented, and the Observable, cancel,
 * error and cached-string hooks have empty bodies.
 */
package com.sollevia.app.longdatv.cacheutil.listener;

import io.reactivex.Observable;

public abstract class HttpOnNextListener<T> {

    public void onNext(Observable observable) {
    }

    public abstract void onNext(T resulte);

    public void onCancel() {
    }

    public void onError(Throwable e) {
    }

    public void onCacheNext(String resulte) {
    }
}
