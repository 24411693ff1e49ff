/*
 * Fetches a short-video detail for its view and sends a "watched" record to the server. Both
 * requests use the four-argument HttpObserver constructor with false for both flags, run on the io
 * scheduler and deliver on the main thread. detch clears only the view reference and leaves the
 * disposable in place.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.VideoShortEntityRes;
import com.sollevia.app.longdatv.module.home.contract.HomeLiveDetailContract;
import com.sollevia.app.longdatv.utils.ParseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class HomeLiveDetailPresenter implements HomeLiveDetailContract.Presenter {

    private HomeLiveDetailContract.View mContractView;
    private CompositeDisposable disposable;

    public HomeLiveDetailPresenter(HomeLiveDetailContract.View mContractView) {
        this.mContractView = mContractView;
        disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void getShortDetail(int id) {
        // The response string is parsed as a single VideoShortEntityRes object. There is no "{}"
        // check, so every response goes through parseObject.
        Request.getIntence().getShorVideoDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, false, false) {
                    @Override
                    public void onNext(String entity) {
                        VideoShortEntityRes entityRes = ParseUtil.parseObject(entity, VideoShortEntityRes.class);
                        if (mContractView != null) {
                            mContractView.setShortDetail(entityRes);
                        }
                    }

                    // This empty override replaces HttpObserver's errorMsg behaviour for this
                    // request with nothing.
                    @Override
                    protected void errorMsg(String msg) {
                    }
                });
    }

    @Override
    public void addScanJilu(int uid, int type, int id) {
        // Sends uid, type and id to getAddLook in that order. The response body is ignored.
        Request.getIntence().getAddLook(uid,type,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, false, false) {
                    @Override

                    public void onNext(String entity) {
                    }
                });
    }

    @Override
    public void detch() {
        // Only the view reference is cleared here; the disposable is not touched.
        mContractView = null;
    }
}
