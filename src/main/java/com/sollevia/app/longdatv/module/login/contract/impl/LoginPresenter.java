/*
 * Handles password login and third-party login by unionid. Both requests run on IO, deliver on the
 * main thread and are tracked in the shared CompositeDisposable that detch disposes after clearing
 * the view. A password login stores the token; a third-party login either stores the token and
 * logs in or sends the view to phone binding.
 */
package com.sollevia.app.longdatv.module.login.contract.impl;

import com.sollevia.app.longdatv.bean.TokenEntity;
import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.LoginInfo;
import com.sollevia.app.longdatv.module.login.contract.LoginContract;
import com.sollevia.app.longdatv.utils.StorageHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录实现
 */

public class LoginPresenter implements LoginContract.Presenter {


    private LoginContract.View mContractView;
    private CompositeDisposable disposable;//处理resultful 内存泄漏
    public LoginPresenter(LoginContract.View mContractView) {
        this.mContractView = mContractView;
         disposable=new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void login(String code, String tel) {
        Request.getIntence().getLogin(code,tel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<LoginInfo>(mContractView,disposable,true) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        // The token is stored before the null check, so it is saved even when the
                        // view has already been cleared.
                        StorageHelper.saveToken(loginInfo.getToken());
                        if (mContractView != null){
                            mContractView.setLoginResults();
                        }

                    }
                });
    }

    @Override
    public void getthreelogin(int type, String unionid) {
        // Only type and unionid are sent; the code, phone, nickname and avatar slots get empty
        // strings.
        Request.getIntence().threeLogin(type,unionid,"","","","").
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<TokenEntity>(mContractView,disposable,true) {
                    @Override
                    public void onNext(TokenEntity tokenEntity) {
                        if (mContractView != null){
                            // Code 200 stores the token and logs in; 201 means a phone number must
                            // be bound first; any other code leaves the view unchanged.
                            if (tokenEntity.getCode()==200) {
                                StorageHelper.saveToken(tokenEntity.getToken());
                                mContractView.setLogin();
                            }else  if (tokenEntity.getCode()==201){
                                mContractView.setBindPhone();
                            }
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
    }
}
