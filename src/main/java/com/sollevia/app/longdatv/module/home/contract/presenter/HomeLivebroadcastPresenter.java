/*
 * A presenter for the live-broadcast view that holds the view and a CompositeDisposable. start,
 * getShortVideoDetail and getLiveDetail have empty bodies, so only detch does any work: it clears
 * the view and disposes the CompositeDisposable.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.module.home.contract.HomeLivebroadcastContract;

import io.reactivex.disposables.CompositeDisposable;

public class HomeLivebroadcastPresenter implements HomeLivebroadcastContract.Presenter {

    private HomeLivebroadcastContract.View mContractView;
    private CompositeDisposable disposable;

    public HomeLivebroadcastPresenter(HomeLivebroadcastContract.View mContractView) {
        this.mContractView = mContractView;
        disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void getShortVideoDetail(int tid) {

    }

    @Override
    public void getLiveDetail(int position) {

    }


    @Override
    public void detch() {
        // The view is cleared first, and then the disposable is disposed and dropped.
        mContractView = null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
