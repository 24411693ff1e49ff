/*
 * Drives the video detail screen. Each getter either calls a Request endpoint on the IO scheduler
 * and delivers the reply on the main thread, or builds a fixed local list, then passes the result
 * to the view. Several replies arrive as raw strings that are compared with "{}" before ParseUtil
 * turns them into arrays, and the parsed records are mapped into screen entities. Callbacks check
 * the shared mContractView field, which detch nulls, and every subscription except the
 * watch-record save receives the shared CompositeDisposable that detch disposes. getUserData also
 * writes account data and the VIP flag to StorageHelper before notifying the view.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.DubbingEntityRes;
import com.sollevia.app.longdatv.http.res.UserInfoRes;
import com.sollevia.app.longdatv.http.res.VideoAdsEntity;
import com.sollevia.app.longdatv.http.res.VideoSouceDetailRes;
import com.sollevia.app.longdatv.http.res.VideoSouceEntityRes;
import com.sollevia.app.longdatv.module.home.contract.HomeDetailContract;
import com.sollevia.app.longdatv.module.home.entity.HomeCategorySecondEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeDetailHuaxuEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeDetailXuanjiEntity;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.StorageHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeDetailPresenter implements HomeDetailContract.Presenter {

    private HomeDetailContract.View mContractView;
    private CompositeDisposable disposable;


    public HomeDetailPresenter(HomeDetailContract.View mContractView) {
        this.mContractView = mContractView;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void getVideoData(int vodId) {
        // The reply comes back as a raw string so it can be parsed here, and vodId goes straight
        // to the request.
        Request.getIntence().getVideoDetail(vodId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable,true) {
                    @Override
                    public void onNext(String result) {

                        // Parsing happens before the view check, so it still runs after detch;
                        // only the hand-off to the view is skipped.
                        VideoSouceDetailRes resultRes = ParseUtil.parseObject(result,VideoSouceDetailRes.class);
                        if(mContractView!=null){
                            mContractView.setContent(resultRes);
                        }
                    }

                });
    }



    @Override
    public void getNumData() {
        // Built locally with no request: nine entries with ids 0 to 8 and display numbers "1" to
        // "9" (id + 1), each with an empty play URL.
        List<HomeDetailXuanjiEntity> xuanjiEntities = new ArrayList<>();
        for (int i = 0;i<9;i++){
            HomeDetailXuanjiEntity entity = new HomeDetailXuanjiEntity();
            entity.setId(i);
            entity.setNum(String.valueOf(i+1));
            entity.setPlayUrl("");
            // Only the first two entries, ids 0 and 1, get the down flag; the other seven keep
            // whatever default the entity has.
            if(i==0||i==1){
                entity.setDown(true);
            }
            xuanjiEntities.add(entity);
        }
        if(mContractView!=null){
            mContractView.setNumData(xuanjiEntities);
        }
    }

    @Override
    public void getHuaxuData() {
        // Built locally with no server call: seven entries with ids 0 to 6, each with the same
        // fixed duration and title text and empty icon and play URLs.
        List<HomeDetailHuaxuEntity> xuanjiEntities = new ArrayList<>();
        for (int i = 0;i<7;i++){
            HomeDetailHuaxuEntity entity = new HomeDetailHuaxuEntity();
            entity.setIconUrl("");
            entity.setPlayUrl("");
            entity.setId(i);
            entity.setTime("01:30");
            entity.setTitle("电视剧花絮");
            xuanjiEntities.add(entity);
        }
        if(mContractView!=null){
            mContractView.setHuaxuData(xuanjiEntities);
        }
    }

    @Override
    public void getRelevantData(int vid) {
        Request.getIntence().getVideoRelationData(vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable,true) {
                    @Override
                    public void onNext(String result) {
                        // An exact "{}" reply counts as no related videos and yields an empty
                        // list. Any other text, even "{ }" with a space, goes to parseArray.
                        if("{}".equals(result)){
                            List<HomeCategorySecondEntity> entityResList = new ArrayList<>();
                            if (mContractView != null) {
                                mContractView.setRelevanData(entityResList);
                            }
                        }else{
                            List<VideoSouceEntityRes> entityRes = ParseUtil.parseArray(result, VideoSouceEntityRes.class);
                            List<HomeCategorySecondEntity> entityResList = new ArrayList<>();
                            // Each record becomes one tile: vod_name is the title, vod_pic the
                            // icon, vod_id the id and vod_score the tip text. A two-element array
                            // gives a two-entry list in the same order.
                            for (int i = 0;i<entityRes.size();i++){
                                HomeCategorySecondEntity videoxsEntity =new HomeCategorySecondEntity();
                                videoxsEntity.setTitle(entityRes.get(i).getVod_name());
                                videoxsEntity.setIconUrl(entityRes.get(i).getVod_pic());
                                videoxsEntity.setId(entityRes.get(i).getVod_id());
                                videoxsEntity.setTip(entityRes.get(i).getVod_score());
                                entityResList.add(videoxsEntity);
                            }
                            if (mContractView != null) {
                                mContractView.setRelevanData(entityResList);
                            }
                        }
                    }

                });
    }

    @Override
    public void getCollectAdd(int videoid,int type) {
        //添加搜藏
        Request.getIntence().getVideoCollectAdd(videoid,type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable,true) {
                    @Override
                    public void onNext(String result) {
                        // The reply body is not read, so any onNext counts as a successful add for
                        // the view.
                        if (mContractView != null) {
                            mContractView.setCollectAddResults();
                        }
                    }

                });
    }

    @Override
    public void cancleCollect(String id) {
        //删除搜藏
        Request.getIntence().getCollectDelete(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable,true) {
                    @Override
                    public void onNext(String result) {
                        // Unlike the add path, the raw reply string is passed on for the view to
                        // interpret.
                        if (mContractView != null) {
                            mContractView.setCancleCollectResults(result);
                        }

                    }

                });
    }
    @Override
    public void addScanJilu(int episode,int vid,int vodType) {
        //添加观看记录
        // Not added to disposable: the save that onPause starts must outlive detch in onDestroy.
        Request.getIntence().getAddLook(episode,vid,vodType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, null,true) {
                    // onNext does nothing, so this reply never changes the screen.
                    @Override
                    public void onNext(String result) {

                    }

                });
    }

    @Override
    public void getAds(int vid) {
        Request.getIntence().getDetailAds(vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable,true) {
                    @Override
                    public void onNext(String result) {
                        // Same "{}" rule as the other list calls: an exact "{}" gives an empty ad
                        // list. Otherwise the string is parsed straight into VideoAdsEntity
                        // objects with no remapping.
                        if("{}".equals(result)){
                            List<VideoAdsEntity> videoAdsEntities = new ArrayList<>();
                            if(mContractView!=null){
                                mContractView.setAds(videoAdsEntities);
                            }
                        }else{
                            List<VideoAdsEntity> resultRes = ParseUtil.parseArray(result,VideoAdsEntity.class);
                            if(mContractView!=null){

                                mContractView.setAds(resultRes);
                            }
                        }
                    }

                    @Override
                    protected void errorMsg(String msg) {
                        // Base error handling runs first, and then the view still gets an empty ad
                        // list, so a failed request and an empty reply look the same to the view.
                        super.errorMsg(msg);
                        if(mContractView!=null){
                            List<VideoAdsEntity> videoAdsEntities = new ArrayList<>();
                            if(mContractView!=null){
                                mContractView.setAds(videoAdsEntities);
                            }
                        }
                    }
                });
    }

    @Override
    public void getSucaiData(int vid) {
        Request.getIntence().getDubingList(vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable,true) {
                    @Override
                    public void onNext(String result) {
                        // The same dubbing-list endpoint is called with the video id, and an exact
                        // "{}" reply gives an empty list.
                        if("{}".equals(result)){
                            List<HomeDetailHuaxuEntity> huaxuEntities = new ArrayList<>();
                            if (mContractView != null) {
                                mContractView.setSucaiData(huaxuEntities);
                            }
                        }else{
                            List<DubbingEntityRes> entityRes = ParseUtil.parseArray(result, DubbingEntityRes.class);
                            List<HomeDetailHuaxuEntity> huaxuEntities = new ArrayList<>();
                            // Per record, vod_id becomes the id, cover_path the icon, vod_name the
                            // title, vod_play_url the play URL and vod_play_num the view count,
                            // and is_sou is copied as is.
                            for (int i = 0;i<entityRes.size();i++){
                                HomeDetailHuaxuEntity entity = new HomeDetailHuaxuEntity();
                                entity.setId(entityRes.get(i).getVod_id());
                                entity.setIconUrl(entityRes.get(i).getCover_path());
                                entity.setTitle(entityRes.get(i).getVod_name());
                                entity.setPlayUrl(entityRes.get(i).getVod_play_url());
                                entity.setScannum(entityRes.get(i).getVod_play_num());
                                entity.setIs_sou(entityRes.get(i).getIs_sou());
                                huaxuEntities.add(entity);
                            }
                            if(mContractView!=null){
                                mContractView.setSucaiData(huaxuEntities);
                            }
                        }
                    }

                });
    }

    @Override
    public void getUserData() {
        Request.getIntence().getUserData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<UserInfoRes>(mContractView, disposable,false,false) {
                    // Storage is written even when the view is already detached, because only the
                    // final view call is guarded. Account JSON and the VIP flag are saved before
                    // setUserData fires, so the view sees fresh storage.
                    @Override
                    public void onNext(UserInfoRes resultRes) {
                        //保存用户信息
                        StorageHelper.saveAccountInfo(ParseUtil.toJson(resultRes));
                        //是否是VIP
                        if(resultRes.getUser_type()==2){
                            //是
                            StorageHelper.saveIsVip(true);
                        }else{
                            // Any user_type other than 2, including an unexpected value, stores
                            // the VIP flag as false.
                            StorageHelper.saveIsVip(false);
                        }
                        if(mContractView!=null){
                            mContractView.setUserData();
                        }
                    }
                    // This override does not call super.errorMsg, unlike getAds, so on failure
                    // only the view's onGetUserDataError runs from here.
                    @Override
                    protected void errorMsg(String msg) {
                        if(mContractView!=null){
                            mContractView.onGetUserDataError();
                        }
                    }
                });
    }
    @Override
    public void detch() {
        // The view is cleared first, so main-thread callbacks already queued find it null. The
        // null check on the disposable makes a repeated call harmless.
        mContractView = null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }


}
