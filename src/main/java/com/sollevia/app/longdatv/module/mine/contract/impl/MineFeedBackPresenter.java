/*
 * Sends the user's feedback text and phone number to the server and tells the view when the
 * submission succeeds. The constructor stores the view and creates one CompositeDisposable, which
 * is handed to every HttpObserver this presenter builds. detch clears the view and disposes that
 * composite, then sets the field to null.
 */
package com.sollevia.app.longdatv.module.mine.contract.impl;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.module.mine.contract.MineFeedBackContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>
 *     我的——意见反馈
 * </p>
 */

public class MineFeedBackPresenter implements MineFeedBackContract.Presenter{

    private MineFeedBackContract.View mContractView;
    private CompositeDisposable disposable;

    public MineFeedBackPresenter(MineFeedBackContract.View view){
        mContractView=view;
        disposable=new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void detch() {
        mContractView=null;
        if(disposable!=null){
            disposable.dispose();
            disposable=null;
        }
    }

    @Override
    public void submit(String feedbackContent, String phone) {
        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread. The reply body is never read; reaching onNext is the only success signal.
        Request.getIntence()
                .getFeedBackData(feedbackContent,phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,true) {
                    @Override
                    public void onNext(String s) {
                        // The null check skips the view callback if detch has already cleared the
                        // view.
                        if(mContractView!=null) mContractView.setSubmitResults();
                    }
                });
    }
}
