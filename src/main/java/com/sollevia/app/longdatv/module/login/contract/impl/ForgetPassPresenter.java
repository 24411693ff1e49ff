/*
 * Runs the forgot-password screen: requests an SMS code, submits the password reset, and counts
 * down the resend button. Requests run on IO and report on the main thread through an HttpObserver
 * sharing one CompositeDisposable. The countdown starts only after the SMS request emits, and its
 * timer is kept separately so detch can stop it along with the requests after clearing the view.
 */
package com.sollevia.app.longdatv.module.login.contract.impl;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.module.login.contract.ForgetPassContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 忘记密码
 */

public class ForgetPassPresenter implements ForgetPassContract.Presenter{

    private ForgetPassContract.View mContractView;
    private CompositeDisposable disposable;//处理resultful 内存泄漏
    /**
     * Handle of the running countdown; replaced on each subscription and cleared at the end of the
     * count or on detch.
     */
    private Disposable timeDisposable;
    /**
     * Countdown start in seconds; the view sees 60s down to 0s.
     */
    private Long time=60L;
    public ForgetPassPresenter(ForgetPassContract.View mContractView) {
        this.mContractView = mContractView;
        disposable=new CompositeDisposable();
    }


    @Override
    public void confirm(String code, String tel, String confirmCode) {
        // Any emitted result counts as success; no response code is checked before
        // setConfirmResults.
        Request.getIntence().getFindPwd(code,tel,confirmCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,true) {
                    @Override
                    public void onNext(String s) {
                        if (mContractView != null){
                            mContractView.setConfirmResults();
                        }
                    }
                });
    }

    @Override
    public void getVerify(String code) {
        // The argument is forwarded as the SMS target, and the countdown starts only once that
        // request emits.
        Request.getIntence().getSms(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,true) {
                    @Override
                    public void onNext(String s) {
                        conutDown();
                    }
                });
    }

    @Override
    public void start() {

    }
    @Override
    public void detch(){
        mContractView=null;
        if(disposable!=null){
            disposable.dispose();
            disposable=null;
        }
        // Stopping the timer after the view is cleared keeps a pending tick from reaching a null
        // view.
        if(timeDisposable!=null){
            timeDisposable.dispose();
            timeDisposable=null;
        }
    }
    private void conutDown() {
        Observable.interval(1, TimeUnit.SECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // First tick is index 0, giving 60 - 0 = 60; index 61 gives -1, which ends
                        // the count.
                        return time-aLong;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                    timeDisposable = d;

            }

            @Override
            public void onNext(Long aLong) {
                // Below zero the timer is disposed and the button is reset to its label and
                // enabled.
                if(aLong<0){
                    if(timeDisposable!=null ){
                        timeDisposable.dispose();
                        timeDisposable=null;
                    }
                    mContractView.setSmsBackTime("获取验证码",true);
                }else {

                    mContractView.setSmsBackTime(aLong+"s",false);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
