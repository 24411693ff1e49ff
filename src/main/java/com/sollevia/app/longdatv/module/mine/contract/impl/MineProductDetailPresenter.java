/*
 * Deletes one of the user's works or live recordings and tells the view when the server accepts
 * the request. The constructor creates the CompositeDisposable that is passed to the request's
 * HttpObserver, and detch clears the view before disposing that composite.
 */
package com.sollevia.app.longdatv.module.mine.contract.impl;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.module.mine.contract.MineProductDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>
 *     我的——我的作品/直播详情
 * </p>
 */

public class MineProductDetailPresenter implements MineProductDetailContract.Presenter{

    private MineProductDetailContract.View mContractView;
    private CompositeDisposable disposable;

    public MineProductDetailPresenter(MineProductDetailContract.View view){
        mContractView=view;
        disposable=new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void detch() {
        mContractView=null;
        if(disposable!=null){
            disposable.dispose();
            disposable=null;
        }
    }

    /**
     * Id and product are forwarded to getProductDelete in that order. Unlike most requests in this
     * package, the observer gets false as its third argument.
     */
    @Override
    public void delete(int Id,int product) {
        Request.getIntence()
                .getProductDelete(Id,product)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,false) {
                    @Override
                    public void onNext(String s) {
                        // The reply body is unused; setDeleteResults is called on any successful
                        // reply.
                        if(mContractView!=null) mContractView.setDeleteResults();
                    }
                });
    }
}
