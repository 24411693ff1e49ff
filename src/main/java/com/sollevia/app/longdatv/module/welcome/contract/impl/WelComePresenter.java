/*
 * Fetches the WelComeRes list through Request on an IO thread and delivers it to the view on the
 * Android main thread, or calls the view's onError on failure. Each subscription goes to
 * HttpObserver together with the shared CompositeDisposable. detch drops the view reference, so
 * callbacks arriving later skip the view, and then disposes that container.
 */
package com.sollevia.app.longdatv.module.welcome.contract.impl;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.WelComeRes;
import com.sollevia.app.longdatv.module.welcome.contract.WelComeContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WelComePresenter implements WelComeContract.Presenter {

    private WelComeContract.View mContractView;
    private CompositeDisposable disposable;

    public WelComePresenter(WelComeContract.View mContractView) {
        this.mContractView = mContractView;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void start() {
    }

    @Override
    public void getWelComeData() {
        // subscribeOn moves the network call off the main thread, and observeOn brings onNext and
        // onError back to the main thread, where the view can touch its widgets.
        Request.getIntence().getWelComeData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<List<WelComeRes>>(mContractView, disposable, true) {
                    @Override
                    public void onNext(List<WelComeRes> mRes) {

                        // The view is null once detch has run, so a result arriving late is
                        // dropped.
                        if (mContractView != null) {
                            mContractView.seWelComeData(mRes);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // HttpObserver's own error handling runs first, then the view gets its
                        // error callback.
                        super.onError(e);
                        if (mContractView != null) {
                            mContractView.onError();
                        }
                    }


                });

    }



    @Override
    public void detch() {
        mContractView = null;

        // The null check makes a second detch call do nothing instead of disposing a null
        // container.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
