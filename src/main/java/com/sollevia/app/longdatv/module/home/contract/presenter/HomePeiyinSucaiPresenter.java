/*
 * Fetches the material list for an id and passes it to the view, treating "{}" as no data. The
 * request runs on an IO thread and delivers on the main thread. Errors go through HttpObserver
 * first and then to the view's onError. detch disposes the shared subscriptions and clears the
 * view.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.SucaiEntityRes;
import com.sollevia.app.longdatv.module.home.contract.HomePeiyinSucaiContract;
import com.sollevia.app.longdatv.utils.ParseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomePeiyinSucaiPresenter implements HomePeiyinSucaiContract.Presenter {

    private HomePeiyinSucaiContract.View mContractView;
    private CompositeDisposable disposable;

    public HomePeiyinSucaiPresenter(HomePeiyinSucaiContract.View mContractView) {
        this.mContractView = mContractView;
        disposable = new CompositeDisposable();
    }

    /**
     * Despite its name, this method loads data: the result is handed to the view's getSucaiData.
     */
    @Override
    public void setSucaiData(int id) {
        Request.getIntence().getDubingSource(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String s) {
                        // A "{}" body means no items; an empty list is delivered so the view is
                        // still notified.
                        if ("{}".equals(s)) {
                            List<SucaiEntityRes> results = new ArrayList<>();
                            if (mContractView != null) {
                                mContractView.getSucaiData(results);
                            }
                        } else {
                            // Any other body is parsed as a JSON array of SucaiEntityRes.
                            List<SucaiEntityRes> results = ParseUtil.parseArray(s, SucaiEntityRes.class);
                            if (mContractView != null) {
                                mContractView.getSucaiData(results);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HttpObserver handles the error first; the view then gets a signal that
                        // carries no details.
                        super.onError(e);
                        if (mContractView != null) {
                            mContractView.onError();
                        }
                    }
                });
    }

    @Override
    public void detch() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        mContractView = null;
    }

    @Override
    public void start() {

    }
}
