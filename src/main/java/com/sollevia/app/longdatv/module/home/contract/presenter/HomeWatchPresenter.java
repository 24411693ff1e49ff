/*
 * Loads a paged list of viewing-history records and deletes single records, turning raw JSON
 * strings into view entities. Each request comes from the shared Request singleton, runs on the IO
 * scheduler and delivers on the Android main thread. Its observer is given the view and the shared
 * CompositeDisposable. Callbacks check the view for null before using it, because detch disposes
 * the composite and clears the view and is meant to be the last call.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.VideoHistoryEntityRes;
import com.sollevia.app.longdatv.module.home.contract.HomeWatchContract;
import com.sollevia.app.longdatv.module.home.entity.WatchHisEntity;
import com.sollevia.app.longdatv.utils.ParseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeWatchPresenter implements HomeWatchContract.Presenter {
    /**
     * Shared by every request's observer; detch disposes it and sets it to null, so requests must
     * be started before detch, not after.
     */
    private CompositeDisposable disposable;
    private HomeWatchContract.View mContractView;

    public HomeWatchPresenter(HomeWatchContract.View contractView) {
        this.mContractView = contractView;
        disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void getWatchHis(int page) {

        // The body arrives as a plain String, so each onNext decides for itself how to map it.
        Request.getIntence().getHistoryList(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String response) {
                        // A body of exactly "{}" is treated as no records: the view still receives
                        // an empty list, and the parser is never run on an object instead of an
                        // array.
                        if ("{}".equals(response)){
                            List<WatchHisEntity> hisList = new ArrayList<>();
                            if(mContractView!=null) {
                                mContractView.setWatchHis(hisList);
                            }
                        }else {
                            // Each parsed record maps one-to-one onto a WatchHisEntity and keeps
                            // list order; the type is fixed at 35 for every entry, and both vod_id
                            // and vodid are copied across as given.
                            List<VideoHistoryEntityRes> resList = ParseUtil.parseArray(response, VideoHistoryEntityRes.class);
                            List<WatchHisEntity> hisList = new ArrayList<>();
                            for (int i=0;i<resList.size();i++){
                                WatchHisEntity entity=new WatchHisEntity();
                                entity.setTitle(resList.get(i).getVod_name());
                                entity.setIconUrl(resList.get(i).getVod_pic());
                                entity.setType(35);
                                entity.setId(resList.get(i).getId());
                                entity.setVod_id(resList.get(i).getVod_id());
                                entity.setProcess(resList.get(i).getProcess());
                                entity.setVodid(resList.get(i).getVodid());
                                hisList.add(entity);
                            }
                            if(mContractView!=null) {
                                mContractView.setWatchHis(hisList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the view is notified without any
                        // detail of the error.
                        super.onError(e);
                        if(mContractView!=null){
                            mContractView.onError();
                        }
                    }
                });
    }

    @Override
    public void deleteHis(String id) {
        // The delete result is handed to the view as the raw response string, with no parsing.
        Request.getIntence().getDeleteScanHis(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String response) {
                        if(mContractView!=null){
                            mContractView.setDeleteHisResults(response);
                        }
                    }

                    @Override
                    protected void errorMsg(String msg) {
                        super.errorMsg(msg);
                        // Only a message equal to the literal "已取消收藏" is passed to
                        // setDeleteHisResults, the same callback a normal response uses; any other
                        // message is handled only by the superclass.
                        if(mContractView!=null&&"已取消收藏".equals(msg)){
                            mContractView.setDeleteHisResults(msg);
                        }
                    }
                });
    }

    @Override
    public void detch() {
        // Pending requests are disposed before the view is cleared; after this the composite is
        // null.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        mContractView = null;
    }
}
