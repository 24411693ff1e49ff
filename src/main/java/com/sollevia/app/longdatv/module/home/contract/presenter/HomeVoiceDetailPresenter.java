/*
 * Loads an audio item's details by id and chapter, sends a collect request and forwards the raw
 * reply, and refreshes the stored account. Each request runs on IO, is observed on the main
 * thread, and shares the presenter's CompositeDisposable through HttpObserver. getPersonData does
 * not touch the view at all: it writes the account as JSON and a VIP flag into StorageHelper.
 * detch disposes of pending requests and drops the view.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.UserInfoRes;
import com.sollevia.app.longdatv.http.res.VoiceDetailEntityRes;
import com.sollevia.app.longdatv.module.home.contract.HomeVoiceDetailContract;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.StorageHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class HomeVoiceDetailPresenter implements HomeVoiceDetailContract.Presenter {

    private HomeVoiceDetailContract.View mContractView;
    private CompositeDisposable disposable;

    public HomeVoiceDetailPresenter(HomeVoiceDetailContract.View view) {
        this.mContractView = view;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void detch() {

        // Disposing first cancels in-flight requests so that none of them calls back into a view
        // that is about to be dropped.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        mContractView = null;
    }

    @Override
    public void getVoiceDetailInfo(int id, int chapterId) {

        Request.getIntence()
                .getVoiceDetailData(id, chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<VoiceDetailEntityRes>(mContractView, disposable, true) {
                    @Override
                    public void onNext(VoiceDetailEntityRes info) {
                        if (mContractView != null) {
                            // The parsed response object is handed over unchanged.
                            mContractView.setVoiceDetailInfo(info);
                        }
                    }
                });
    }

    @Override
    public void getVoiceCollect(int id) {

        Request.getIntence()
                .getDuwuCollect(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String s) {
                        if (mContractView != null) {
                            // The raw response string goes to the view, which decides what it
                            // means.
                            mContractView.setCollectResults(s);
                        }
                    }
                });

    }

    @Override
    public void getBooksDetail(int id) {
        Request.getIntence()
                .getBooksDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, false) {
                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    @Override
    public void getPersonData() {
        Request.getIntence()
                .getUserData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<UserInfoRes>(mContractView, disposable, true) {
                    @Override
                    public void onNext(UserInfoRes res) {
                        // The whole response is stored as JSON so other screens can read the
                        // account later.
                        StorageHelper.saveAccountInfo(ParseUtil.toJson(res));
                        // Only user_type 2 marks the account as VIP; any other value writes false,
                        // so each successful fetch overwrites an earlier true.
                        if (res.getUser_type() == 2) {
                            StorageHelper.saveIsVip(true);
                        } else {
                            StorageHelper.saveIsVip(false);
                        }
                    }
                });
    }

}
