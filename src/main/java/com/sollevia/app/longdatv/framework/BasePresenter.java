/*
 * Presenter contract: a LifecycleObserver with start and detch hooks.
 */
package com.sollevia.app.longdatv.framework;

import android.arch.lifecycle.LifecycleObserver;

public interface BasePresenter extends LifecycleObserver {

    void start();

    void detch();

}
