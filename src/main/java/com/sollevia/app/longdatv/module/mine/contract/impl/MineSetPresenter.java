/*
 * Backs the settings screen by sending a logout request and fetching the protocol text, and
 * reports each result to its view. Both requests share the CompositeDisposable created in the
 * constructor. detch clears that composite instead of disposing it and keeps the field, so the
 * presenter could still send requests afterwards.
 */
package com.sollevia.app.longdatv.module.mine.contract.impl;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.ProtocalEntityRes;
import com.sollevia.app.longdatv.module.mine.contract.MineSetContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>
 *     我的——设置
 * </p>
 */

public class MineSetPresenter implements MineSetContract.Presenter{

    private MineSetContract.View mContractView;
    private CompositeDisposable disposable;

    public MineSetPresenter(MineSetContract.View view){
        mContractView=view;
        disposable=new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void detch() {
        // clear disposes the current subscriptions but leaves the composite usable. Without a null
        // check, this depends on the field never being set to null elsewhere.
        disposable.clear();
        mContractView=null;
    }

    @Override
    public void getLogout() {
        // The logout reply body is ignored; reaching onNext calls setLogoutResults.
        Request.getIntence()
                .getLogout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,false) {
                    @Override
                    public void onNext(String s) {
                        if(mContractView!=null) mContractView.setLogoutResults();
                    }
                });
    }

    @Override
    public void getProtocal() {
        // The protocol arrives as a typed ProtocalEntityRes and is passed whole to setProtocal.
        Request.getIntence()
                .getProtocal()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<ProtocalEntityRes>(mContractView,disposable,true) {
                    @Override
                    public void onNext(ProtocalEntityRes protocalEntityRes) {
                        if(mContractView!=null) mContractView.setProtocal(protocalEntityRes);
                    }
                });
    }
}
