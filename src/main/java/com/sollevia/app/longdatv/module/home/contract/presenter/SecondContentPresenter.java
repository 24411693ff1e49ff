/*
 * Fetches one page of video items for a category id and maps each item to a SecondContentEntity
 * for the view. The request runs on the IO scheduler, delivers on the main thread, and is tied to
 * a CompositeDisposable that detch disposes along with clearing the view. A private initData
 * builds eight fixed entries locally without any request.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.VideoSouceEntityRes;
import com.sollevia.app.longdatv.module.home.contract.SecondContentContract;
import com.sollevia.app.longdatv.module.home.entity.SecondContentEntity;
import com.sollevia.app.longdatv.utils.ParseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SecondContentPresenter implements SecondContentContract.Presenter {
    private SecondContentContract.View mContractView;
    /**
     * Disposed and set to null in detch, so observers created after that receive null.
     */
    private io.reactivex.disposables.CompositeDisposable disposable;
    public SecondContentPresenter(SecondContentContract.View contractView) {
        this.mContractView=contractView;
        disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void detch() {
        // The view is cleared before disposal; this is why the callbacks check the view for null.
        mContractView=null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
    /**
     * Builds eight entries with ids 0 to 7 and empty icon URLs. Even indices get a score tip and
     * odd ones an episode tip, so i=3 gives a title ending in "3" with the episode tip.
     */
    private void initData(){
        List<SecondContentEntity> entityList=new ArrayList<>();
        for(int i=0;i<8;i++){
            SecondContentEntity entity=new SecondContentEntity();
            entity.setIconUrl("");
            entity.setTitle("电视剧"+String.valueOf(i));
            entity.setId(i);
            if(i%2==0){
                entity.setTip("8.8分");
            }else {
                entity.setTip("更新至16集");
            }
            entityList.add(entity);
        }
        if(mContractView!=null){
            mContractView.setSecondContentResults(entityList);
        }
    }

    @Override
    public void getSecondContent(int page, int cid) {
        Request.getIntence().getHomeZhuantYinshi(page,cid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {

                    @Override
                    public void onNext(String response) {

                        // Unlike the history presenters, there is no "{}" check here, so the whole
                        // body goes straight to parseArray.
                        List<VideoSouceEntityRes> resList = ParseUtil.parseArray(response, VideoSouceEntityRes.class);
                        List<SecondContentEntity> entityList =new ArrayList<>();

                        for(int i=0;i<resList.size();i++){
                            VideoSouceEntityRes data=resList.get(i);
                            SecondContentEntity entity=new SecondContentEntity();
                            // vod_id becomes the row id and the score string becomes the tip, so
                            // every row's tip is its score.
                            entity.setId(data.getVod_id());
                            entity.setTitle(data.getVod_name());
                            entity.setIconUrl(data.getVod_pic());
                            entity.setTip(data.getVod_score());
                            entityList.add(entity);
                        }
                        if(mContractView!=null) {
                            mContractView.setSecondContentResults(entityList);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the view is told.
                        super.onError(e);
                        if(mContractView!=null){
                            mContractView.onError();
                        }
                    }

                });
    }
}
