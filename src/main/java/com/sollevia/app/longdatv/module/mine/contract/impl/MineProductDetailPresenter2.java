/*
 * Serves the work detail screen by sending three separate requests. The first records a view
 * count, the second adds the item to collections, and the third fetches the item's play address.
 * Each request runs on the io scheduler, delivers on the main thread, and uses the
 * CompositeDisposable created in the constructor. detch disposes that composite before clearing
 * the view.
 */
package com.sollevia.app.longdatv.module.mine.contract.impl;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.PeiyinDetailRes;
import com.sollevia.app.longdatv.module.mine.contract.MineProductDetailContract2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>
 *     我的——我的作品/直播详情
 * </p>
 */

public class MineProductDetailPresenter2 implements MineProductDetailContract2.Presenter{

    private MineProductDetailContract2.View mContractView;
    private CompositeDisposable disposable;

    public MineProductDetailPresenter2(MineProductDetailContract2.View view){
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

    @Override
    public void addScan(int playId) {
        Request.getIntence()
                .addScan(playId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,false,false) {
                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    @Override
    public void addCollect(int Id) {
        // The given Id is sent to getVideoCollectAdd. Success is signalled through
        // setCollectResults, and the reply body is not read.
        Request.getIntence()
                .getVideoCollectAdd(Id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,true) {
                    @Override
                    public void onNext(String s) {
                        if(mContractView!=null) mContractView.setCollectResults();
                    }
                });
    }

    @Override
    public void getPlayUrl(int playId) {
        // The play detail is fetched with getDubingData and arrives already typed as
        // PeiyinDetailRes.
        Request.getIntence()
                .getDubingData(playId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<PeiyinDetailRes>(mContractView,disposable,true) {
                    @Override
                    public void onNext(PeiyinDetailRes peiyinDetailRes) {
                        // Only vod_play_url is handed to the view; the other fields of the detail
                        // are dropped.
                        if(mContractView!=null) mContractView.setPlayUrl(peiyinDetailRes.getVod_play_url());
                    }
                });
    }
}
