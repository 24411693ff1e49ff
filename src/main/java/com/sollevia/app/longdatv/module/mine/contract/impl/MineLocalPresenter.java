/*
 * Loads one page of news for the local section and passes the parsed list, or an error signal, to
 * its view. Each request's HttpObserver shares the composite created in the constructor. detch
 * disposes that composite before clearing the view. Every view callback checks mContractView for
 * null, so one that arrives after detch does nothing.
 */
package com.sollevia.app.longdatv.module.mine.contract.impl;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.NewsEntityRes;
import com.sollevia.app.longdatv.module.mine.contract.MineLocalContract;
import com.sollevia.app.longdatv.utils.ParseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     我的——我的本地
 * </p>
 */

public class MineLocalPresenter implements MineLocalContract.Presenter{

    private MineLocalContract.View mContractView;
    private CompositeDisposable disposable;

    public MineLocalPresenter(MineLocalContract.View view){
        mContractView=view;
        disposable=new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void detch() {
        if(disposable!=null){
            disposable.dispose();
            disposable=null;
        }
        mContractView=null;
    }

    /**
     * page is passed through unchanged and no paging state is kept here, so the caller tracks
     * which page to ask for next.
     */
    @Override
    public void getNews(int page) {
        // Always requests type 1, on the given page.
        Request.getIntence()
                .getNewsData(page,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,true) {
                    @Override
                    public void onNext(String s) {
                        // A literal "{}" reply means no news: the view gets an empty list, which ends its spinner.
                        List<NewsEntityRes> list= "{}".equals(s) ? new ArrayList<>() : ParseUtil.parseArray(s,NewsEntityRes.class);
                        // An empty list from the "{}" case and a parsed list both arrive through
                        // the same setNews callback.
                        if(mContractView!=null) mContractView.setNews(list);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base HttpObserver failure handling runs first, then the view's
                        // onError, so a failed request triggers both.
                        super.onError(throwable);
                        if(mContractView!=null) mContractView.onError();
                    }
                });
    }
}
