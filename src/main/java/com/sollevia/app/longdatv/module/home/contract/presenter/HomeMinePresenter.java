/*
 * Fetches the signed-in user's profile from the server, caches it locally and passes it to the
 * view. getUserData runs the request on an IO thread and delivers it on the main thread. The reply
 * is saved as JSON, and a VIP flag is derived from it, before the view sees it. detch clears the
 * view and disposes the shared CompositeDisposable, so it should be the last call made on this
 * presenter.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.UserInfoRes;
import com.sollevia.app.longdatv.module.home.contract.HomeMineContract;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.StorageHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class HomeMinePresenter implements HomeMineContract.Presenter {

    /**
     * Handed to the HttpObserver; disposing it in detch cancels the subscriptions it holds.
     */
    private CompositeDisposable disposable;

    private HomeMineContract.View mContractView;

    public HomeMinePresenter(HomeMineContract.View mContractView) {
        this.mContractView = mContractView;
        disposable = new CompositeDisposable();
    }

    @Override
    public void getUserData() {
        Request.getIntence().getUserData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<UserInfoRes>(mContractView, disposable, false) {
                    // Storage is written before the view check, so the local cache is refreshed
                    // even when the view has already been detached.
                    @Override
                    public void onNext(UserInfoRes userInfoRes) {
                        //刷新用户个人信息
                        StorageHelper.saveAccountInfo(ParseUtil.toJson(userInfoRes));
                        //判断是否VIP
                        if (userInfoRes.getUser_type() == 2) {
                            // Only user_type 2 stores true; any other value, e.g. 1, takes the
                            // else branch, so a previously stored true is overwritten on each
                            // refresh.
                            StorageHelper.saveIsVip(true);
                        } else {
                            StorageHelper.saveIsVip(false);
                        }

                        // Null after detch; a late reply still updates storage but skips the view.
                        if (mContractView != null) {
                            mContractView.setUserData(userInfoRes);
                        }
                    }
                });
    }

    @Override
    public void detch() {
        mContractView = null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void start() {

    }
}
