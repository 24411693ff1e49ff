/*
 * Loads paged lists for the hot screen and reports scan and collect actions to the server.
 * getHotPeiyinData turns a raw JSON string into a list and treats "{}" as an empty page. On
 * failure it lets HttpObserver handle the error and then signals the view. addScan and addCollect
 * send requests whose replies are ignored. All requests share one CompositeDisposable, which detch
 * disposes.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.DubbingEntityRes;
import com.sollevia.app.longdatv.module.home.contract.HomePeiyinHotContract;
import com.sollevia.app.longdatv.utils.ParseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomePeiyinHotPresenter implements HomePeiyinHotContract.Presenter {

    private HomePeiyinHotContract.View mContractView;
    private CompositeDisposable disposable;

    public HomePeiyinHotPresenter(HomePeiyinHotContract.View mContractView) {
        this.mContractView = mContractView;
        disposable = new CompositeDisposable();
    }

    @Override
    public void getHotPeiyinData(int page) {
        Request.getIntence().getDubingList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String s) {
                        //无数据
                        if ("{}".equals(s)) {
                            // A "{}" body yields an empty list rather than no callback, so the
                            // view is still told about that page.
                            List<DubbingEntityRes> results = new ArrayList<>();
                            if (mContractView != null) {
                                mContractView.setHotPeiyinData(results);
                            }
                        } else {
                            // Any other body is parsed as a JSON array of DubbingEntityRes.
                            List<DubbingEntityRes> results = ParseUtil.parseArray(s, DubbingEntityRes.class);
                            if (mContractView != null) {
                                mContractView.setHotPeiyinData(results);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs first, so HttpObserver's own handling happens before the
                        // view's onError, which receives no details of the failure.
                        super.onError(e);
                        if(mContractView != null){
                            mContractView.onError();
                        }
                    }
                });
    }

    @Override
    public void addScan(int id) {
        // This is the only call here that uses the four-argument HttpObserver constructor; its
        // empty onNext discards the reply.
        Request.getIntence().addScan(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,false,false) {
                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    @Override
    public void addCollect(int id) {
        // The reply is discarded, and the view gets no callback on success.
        Request.getIntence().getVideoCollectAdd(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String result) {

                    }
                });
    }

    @Override
    public void detch() {
        // Disposes before clearing the view, the reverse of the other presenters. The effect is
        // the same, since both steps finish before the method returns.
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
