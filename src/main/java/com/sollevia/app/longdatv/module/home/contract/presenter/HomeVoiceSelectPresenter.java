/*
 * Holds a view and a CompositeDisposable and requests book details by id through the Request
 * singleton. The request runs on IO and is observed on the main thread via an HttpObserver built
 * with a false flag. detch disposes of any pending request before dropping the view, so nothing
 * arrives after the view goes away.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.module.home.contract.HomeVoiceSelectContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class HomeVoiceSelectPresenter implements HomeVoiceSelectContract.Presenter {

    private HomeVoiceSelectContract.View mContractView;
    private CompositeDisposable disposable;

    public HomeVoiceSelectPresenter(HomeVoiceSelectContract.View view) {
        this.mContractView = view;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void detch() {
        // Disposing before nulling the view cancels any in-flight request first.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        mContractView = null;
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
}
