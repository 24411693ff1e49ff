/*
 * Binds a phone number to a third-party login and requests the SMS code for it. Each request runs
 * on an IO thread and reports on the main thread through an HttpObserver that shares one
 * CompositeDisposable. A successful bind stores the returned token before the view is told. After
 * the SMS request emits, a one-second timer updates the view's resend button text. detch clears
 * the view and disposes both the requests and the timer, so it should be the last call.
 */
package com.sollevia.app.longdatv.module.login.contract.impl;

import com.sollevia.app.longdatv.bean.TokenEntity;
import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.module.login.contract.BindPhoneContract;
import com.sollevia.app.longdatv.utils.StorageHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 绑定手机号实现
 */

public class BindPhonePresenter implements BindPhoneContract.Presenter {

    /**
     * Handle of the running countdown: set in onSubscribe, cleared when the count goes below zero
     * or on detch.
     */
    private Disposable timeDisposable;
    /**
     * Start value of the countdown in seconds; each tick shows this minus the tick index.
     */
    private Long time=60l;


    private BindPhoneContract.View mContractView;
    private CompositeDisposable disposable;//处理resultful 内存泄漏
    public BindPhonePresenter(BindPhoneContract.View mContractView) {
        this.mContractView = mContractView;
        disposable=new CompositeDisposable();
    }
    @Override
    public void start() {

    }

    @Override
    public void confirm(String code, String tel,String unionid,String nickname,String headimgurl,int type) {
        // The six-argument form sends nickname, avatar and type along with code, phone and
        // unionid. Only response code 200 counts as success; any other code goes to onError.
        Request.getIntence().threeLogin(type,unionid,code,tel,nickname,headimgurl).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<TokenEntity>(mContractView,disposable,true) {
                    @Override
                    public void onNext(TokenEntity tokenEntity) {
                        if (mContractView != null){
                            if (!(tokenEntity.getCode()==200)) {
                                mContractView.onError();
                            }else{
                                // The token is saved before setConfirmResults so the view can rely
                                // on it when it moves on.
                                StorageHelper.saveToken(tokenEntity.getToken());
                                mContractView.setConfirmResults();
                            }
                        }
                    }
                });
    }

    @Override
    public void confirm(String code, String tel, String unionid) {
        // The three-argument form handles its response the same way as the six-argument form.
        Request.getIntence().threeLogin(code,tel,unionid).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<TokenEntity>(mContractView,disposable,true) {
                    @Override
                    public void onNext(TokenEntity tokenEntity) {
                        if (mContractView != null){
                            if (!(tokenEntity.getCode()==200)) {
                                mContractView.onError();
                            }else{
                                StorageHelper.saveToken(tokenEntity.getToken());
                                mContractView.setConfirmResults();
                            }
                        }
                    }
                });
    }

    @Override
    public void getverfify(String tel) {
        Request.getIntence().getSms(tel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,true) {
                    @Override
                    public void onNext(String s) {
                        // The countdown starts only after the SMS request emits a result, so a
                        // failed request starts no timer.
                        conutDown();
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
        // Disposing the timer here keeps later ticks from calling setSmsBackTime on the view
        // cleared above, since onNext does not null-check it.
        if(this.timeDisposable!=null){
            this.timeDisposable.dispose();
            this.timeDisposable=null;
        }
    }
    private void conutDown() {
        Observable.interval(1, TimeUnit.SECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Tick indices start at 0 one second after subscribing, so 60 - 0 = 60
                        // shows first, tick 60 shows 0s, and tick 61 yields -1.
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
                // A negative value ends the count: the timer is disposed and the button gets its
                // label back enabled, about 62 seconds after the start.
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
