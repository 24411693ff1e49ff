/*
 * Connects the user-info view to the network layer. Each request is built by Request or
 * RequestUpload, runs on the io scheduler and is observed on the Android main thread, so view
 * callbacks run on the UI thread. Every HttpObserver gets the same view and CompositeDisposable.
 * detch cuts both links, and each onNext checks the view for null so a late response leaves the
 * view alone.
 */
package com.sollevia.app.longdatv.module.mine.contract.impl;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.RequestUpload;
import com.sollevia.app.longdatv.http.res.UploadImageEntity;
import com.sollevia.app.longdatv.http.res.UserInfoRes;
import com.sollevia.app.longdatv.module.mine.contract.UserInfoContract;
import com.sollevia.app.longdatv.utils.ParseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class UserInfoPresenter implements UserInfoContract.Presenter {


    private UserInfoContract.View mContractView;

    /**
     * Shared by every HttpObserver created here and disposed as a whole in detch.
     */
    private CompositeDisposable disposable;

    public UserInfoPresenter(UserInfoContract.View mContractView) {
        this.mContractView = mContractView;
        disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void saveInfo(String value, String key, int isList) {
        // The presenter receives value before key, but passes key first to getSaveData.
        Request.getIntence().getSaveData(key, value, isList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, false) {
                    @Override
                    public void onNext(String s) {
                        if (mContractView != null) {
                            mContractView.setSaveUserInfoResults();
                        }
                    }
                });
    }

    @Override
    public void getUserInfo() {
        Request.getIntence().getUserData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<UserInfoRes>(mContractView, disposable, false) {
                    @Override
                    public void onNext(UserInfoRes res) {
                        if (mContractView != null) {
                            mContractView.setUserInfo(res);
                        }
                    }
                });
    }

    @Override
    public void uploadImg(File file) {
        RequestUpload.getIntence().uploadCompareSingleFile(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String s) {
                        // Parsing runs before the view check, so it happens even after the view is
                        // detached; the view only receives the getData part of the parsed entity.
                        UploadImageEntity res = ParseUtil.parseObject(s, UploadImageEntity.class);
                        if (mContractView != null) {
                            mContractView.setUploadImgResults(res.getData());
                        }
                    }
                });
    }

    @Override
    public void detch() {
        // With the view cleared first, any onNext delivered later skips its view update.
        mContractView = null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
