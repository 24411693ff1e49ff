/*
 * Requests an upload token from the server and passes the parsed result to the view. The reply
 * arrives as a raw string and is parsed into QiuNiuVideoTokenRes on the main thread after
 * observeOn. detch clears the view and disposes the shared subscriptions.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.QiuNiuVideoTokenRes;
import com.sollevia.app.longdatv.module.home.contract.HomePeiyinEndPreContract;
import com.sollevia.app.longdatv.utils.ParseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class HomePeiyinEndPrePresenter implements HomePeiyinEndPreContract.Presenter {

    private HomePeiyinEndPreContract.View mContractView;
    private CompositeDisposable disposable;

    public HomePeiyinEndPrePresenter(HomePeiyinEndPreContract.View mContractView) {
        this.mContractView = mContractView;
        disposable = new CompositeDisposable();
    }

    @Override
    public void getQiuNiuToken() {
        Request.getIntence().getVideoToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String s) {
                        // Parsing runs before the view check, so it happens even when the view has
                        // been detached.
                        QiuNiuVideoTokenRes results = ParseUtil.parseObject(s, QiuNiuVideoTokenRes.class);
                        if (mContractView != null) {
                            mContractView.setQiuNiuToken(results);
                        }
                    }
                });
    }

    /**
     * The view is cleared first, so a reply still in flight is parsed but never delivered.
     */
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
