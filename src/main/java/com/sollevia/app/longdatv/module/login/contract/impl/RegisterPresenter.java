/*
 * Drives phone registration: requests an SMS code, submits the registration, and loads the
 * registration agreement text. Each request runs on IO, reports on the main thread and is tracked
 * by the shared CompositeDisposable. A successful SMS request starts a one-second countdown that
 * updates the resend button. detch clears the view and disposes both the requests and the
 * countdown timer.
 */
package com.sollevia.app.longdatv.module.login.contract.impl;

import com.alibaba.fastjson.JSONObject;
import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.ProtocalEntityRes;
import com.sollevia.app.longdatv.module.login.contract.RegisterContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 手机号注册
 */

public class RegisterPresenter implements RegisterContract.Presenter {
    private RegisterContract.View mContractView;
    private CompositeDisposable disposable;//处理resultful 内存泄漏
    /**
     * Handle of the countdown timer, kept apart from the request set so it can be stopped when the
     * count ends.
     */
    private Disposable timeDisposable;
    /**
     * Countdown start in seconds, shown as 60s down to 0s.
     */
    private Long time=60L;
    public RegisterPresenter(RegisterContract.View mContractView) {
        this.mContractView = mContractView;

        disposable=new CompositeDisposable();
    }

    @Override
    public void start() {

    }


    @Override
    public void register(String code, String tel, String confirmCode) {
        // The arguments are reordered: confirmCode goes second and tel third in the getRegister
        // call.
        Request.getIntence().getRegister(code,confirmCode,tel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,true) {
                    @Override
                    public void onNext(String info) {
                        if (mContractView != null){
                            // The response is raw JSON: code 200 means registered, otherwise the
                            // server's msg is shown as a toast. fastjson's getIntValue gives 0 for
                            // a missing code, which also takes the toast branch.
                            JSONObject res = JSONObject.parseObject(info);
                            if (res.getIntValue("code") == 200) {
                                mContractView.setRegisterResults();
                            } else {
                                mContractView.showToast(res.getString("msg"));
                            }
                        }

                    }
                });
    }

    @Override
    public void getSms(String code) {
        Request.getIntence().getSms(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,true) {
                    @Override
                    public void onNext(String info) {
                        // The countdown starts only after the SMS request emits.
                        conutDown();

                    }
        });
    }

    @Override
    public void getProtocal() {
        // The agreement field of the response is passed to the view as the protocol text.
        Request.getIntence().getProtocal().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<ProtocalEntityRes>(mContractView, disposable, true) {
                    @Override
                    public void onNext(ProtocalEntityRes res) {
                        if (mContractView != null) {
                            mContractView.setProtocal(res.getAgreement());
                        }
                    }
                });
    }

    @Override
    public void detch(){
        mContractView=null;
        if(disposable!=null){
            disposable.dispose();
            disposable=null;
        }
        // Disposing the timer stops ticks that would otherwise call setSmsBackTime on the null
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
                        // Index 0 arrives after one second and maps to 60; index 61 maps to -1.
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
                        // Below zero the timer is disposed and cleared, and the button is reset to
                        // its label and enabled, about 62 seconds after the start.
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
