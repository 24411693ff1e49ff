/*
 * Loads one page of live entries into the live view. The request runs on the io scheduler,
 * delivers on the main thread, and registers with a CompositeDisposable. detch disposes that
 * CompositeDisposable but leaves the view reference set, so the callbacks' null checks guard only
 * against a view that was null from the start.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.VideoLiveEntityRes;
import com.sollevia.app.longdatv.module.home.contract.HomeLiveContract;
import com.sollevia.app.longdatv.utils.ParseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeLivePresenter implements HomeLiveContract.Presenter {

    private HomeLiveContract.View mContractView;
    private CompositeDisposable disposable;

    public HomeLivePresenter(HomeLiveContract.View mContractView) {
        this.mContractView = mContractView;
        disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void getLiveData(int pagerUp) {
        // pagerUp is forwarded unchanged to getLiveList.
        Request.getIntence().getLiveList(pagerUp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String json) {
                        // Unlike the other presenters, "{}" is not skipped: it becomes an empty
                        // list, so setLiveData is called on every successful response and the view
                        // can clear itself.
                        if ("{}".equals(json)) {
                            List<VideoLiveEntityRes> list = new ArrayList<>();
                            if (mContractView != null) {
                                mContractView.setLiveData(list);
                            }

                        } else {
                            List<VideoLiveEntityRes> list = ParseUtil.parseArray(json, VideoLiveEntityRes.class);
                            if (mContractView != null) {
                                mContractView.setLiveData(list);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs HttpObserver's shared error handling, then notifies the view.
                        super.onError(e);
                        if (mContractView != null) {
                            mContractView.onError();
                        }
                    }
                });

    }

    @Override
    public void detch() {
        // Disposing cancels any pending getLiveData request.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
