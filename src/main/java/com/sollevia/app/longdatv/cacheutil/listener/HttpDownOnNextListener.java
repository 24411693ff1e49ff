/*
 * Callbacks for a download task: subclasses must handle progress, results, start and completion,
 * while onError, onPuase and onStop do nothing unless overridden.
 */
package com.sollevia.app.longdatv.cacheutil.listener;

public abstract class HttpDownOnNextListener<T> {

    public abstract void updateProgress(long readLength, long countLength, long speed);

    public abstract void onNext(T result);

    public abstract void onStart();

    public abstract void onComplete();

    public void onError(Throwable e) {
    }

    public void onPuase() {
    }

    public void onStop() {
    }

}
