/*
 * Fetches live, short-video, live-history and banner data from the network and turns each list
 * response into a flat list of rows for the view. Each request subscribes on the RxJava io
 * scheduler and delivers on the Android main thread. Each is handled by an HttpObserver built with
 * the presenter's view and its shared CompositeDisposable. Each list response is converted the
 * same way: a "{}" body gives the view an empty list, otherwise one title row is followed by one
 * content row per parsed item. The view reference and the disposable are shared state that detch
 * clears, which is why every callback checks the view for null before using it.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.BannerEntityRes;
import com.sollevia.app.longdatv.http.res.LiveHisRes;
import com.sollevia.app.longdatv.http.res.VideoLiveEntityRes;
import com.sollevia.app.longdatv.http.res.VideoShortEntityRes;
import com.sollevia.app.longdatv.module.home.contract.HomeIndexLiveContract;
import com.sollevia.app.longdatv.module.home.entity.HomeCategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategorySecondEntity;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.StorageHelper;
import com.sollevia.app.longdatv.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexLivePresenter implements HomeIndexLiveContract.Presenter{

    /**
     * Set once in the constructor and set to null by detch, so every callback below checks it
     * before calling the view.
     */
    private HomeIndexLiveContract.View mContractView;

    /**
     * Handed to every HttpObserver; detch disposes it and sets it to null, so no request method
     * should be called on this presenter after detch.
     */
    private CompositeDisposable disposable;
    int [] reses={R.drawable.icon_history,R.drawable.icon_history,R.drawable.icon_history,R.drawable.icon_history};
    String[] titles={"藏语电视剧","藏语动漫","我要配音","隆达影音"};

    public HomeIndexLivePresenter(HomeIndexLiveContract.View view) {
        mContractView = view;
        disposable = new CompositeDisposable();
    }

    @Override
    public void getLiveList(int tid) {
        // Unlike the other requests, this observer gets a fourth constructor flag (true, false);
        // the section is tagged with the caller's tid rather than a fixed id.
        Request.getIntence().getLiveList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,true,false) {
                    @Override
                    public void onNext(String s) {
                        // A "{}" body is the server's empty object; the view still receives an
                        // empty list so the live section is always answered, never left waiting.
                        if("{}".equals(s)){
                            if(mContractView!=null){
                                ArrayList<HomeCategoryEntity> list = new ArrayList<>();
                                mContractView.setLiveList(list);
                            }
                            return;
                        }else{
                            List<HomeCategoryEntity> layouts = new ArrayList<>();
                            // The body is parsed as a JSON array of live entries; the loop below
                            // relies on this returning a list, not null.
                            List<VideoLiveEntityRes> nets=ParseUtil.parseArray(s,VideoLiveEntityRes.class);



                            // Header row for the section; its title comes from
                            // StorageHelper.getYuyan(), Chinese text when true and the escaped
                            // string otherwise.
                            HomeCategoryEntity entity = new HomeCategoryEntity();
                            entity.setTypeid(tid);
                            if(StorageHelper.getYuyan()){
                                entity.setTypeTitle("正在直播");
                            }else {
                                entity.setTypeTitle("\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f50\u0f51\u0f0b\u0f42\u0f4f\u0f7c\u0f44\u0f0b\u0f0d");
                            }
                            entity.setType(Constants.HOMEINDEX_TTILE);
                            layouts.add(entity);
                            // One content row per live entry, so n parsed entries give n+1 rows
                            // with the header at index 0; for example 3 entries give rows [header,
                            // live0, live1, live2].
                            for(int i=0;i<nets.size();i++){
                                VideoLiveEntityRes liveEntity = nets.get(i);
                                HomeCategoryEntity item = new HomeCategoryEntity();
                                HomeCategorySecondEntity secondEntity= new HomeCategorySecondEntity();
                                secondEntity.setId(liveEntity.getId());
                                secondEntity.setTitle(liveEntity.getName());
                                // Live rows carry visit -1 and type 1, where short-video and
                                // history rows carry a real visit count and type 2, so consumers
                                // can tell live items apart by these values.
                                secondEntity.setVisit(-1);
                                secondEntity.setType(1);
                                secondEntity.setPlayUrl(liveEntity.getPlayUrl());
                                item.setType(Constants.HOMEINDEX_CONTENT);
                                item.setEntity(secondEntity);
                                layouts.add(item);
                            }
                            if(mContractView!=null){
                                mContractView.setLiveList(layouts);
                            }
                        }
                    }
                    @Override
                    protected void errorMsg(String msg) {
                        super.errorMsg(msg);
                        if(mContractView!=null){
                            ArrayList<HomeCategoryEntity> list = new ArrayList<>();
                            mContractView.setLiveList(list);
                        }
                    }
                });
    }

    @Override
    public void getShortList(int tid, int page) {
        // Requests one page of short videos; the page number goes straight to the request and tid
        // is only stamped on the header row.
        Request.getIntence().getShortVideoList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,true) {
                    @Override
                    public void onNext(String s) {
                        if("{}".equals(s)){
                            ArrayList<HomeCategoryEntity> list = new ArrayList<>();
                            if(mContractView!=null){
                                mContractView.setShortList(list);
                            }
                            return;
                        }else{
                            List<HomeCategoryEntity> layouts = new ArrayList<>();
                            List<VideoShortEntityRes> nets=ParseUtil.parseArray(s,VideoShortEntityRes.class);

                            HomeCategoryEntity entity = new HomeCategoryEntity();
                            entity.setTypeid(tid);
                            // This header title is fixed and does not switch on
                            // StorageHelper.getYuyan() as the live and history headers do.
                            entity.setTypeTitle("短视频");
                            entity.setType(Constants.HOMEINDEX_TTILE);
                            layouts.add(entity);
                            for(int i=0;i<nets.size();i++){
                                VideoShortEntityRes shortEntity = nets.get(i);
                                HomeCategoryEntity item = new HomeCategoryEntity();
                                HomeCategorySecondEntity secondEntity= new HomeCategorySecondEntity();
                                secondEntity.setIconUrl(shortEntity.getCover_path());
                                secondEntity.setId(shortEntity.getVod_id());
                                // The row title shows the uploader's user name, not a video name,
                                // while the cover, visit count and play URL come from the video
                                // fields.
                                secondEntity.setTitle(shortEntity.getUser_name());
                                secondEntity.setVisit(shortEntity.getVod_visit());
                                secondEntity.setPlayUrl(shortEntity.getVod_play_url());
                                secondEntity.setType(2);
                                item.setType(Constants.HOMEINDEX_CONTENT);
                                item.setEntity(secondEntity);
                                layouts.add(item);
                            }
                            if(mContractView!=null){
                                mContractView.setShortList(layouts);
                            }
                        }
                    }

                    @Override
                    protected void errorMsg(String msg) {
                        super.errorMsg(msg);
                        if(mContractView!=null){
                            mContractView.onError();
                        }
                    }
                });
    }

    @Override
    public void getLiveHistList() {
        Request.getIntence().getLiveHisList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,false) {
                    @Override
                    public void onNext(String s) {
                        if("{}".equals(s)){
                            if(mContractView!=null){
                                ArrayList<HomeCategoryEntity> list = new ArrayList<>();
                                mContractView.setLiveHisList(list);
                            }
                            return;
                        }else{
                            List<HomeCategoryEntity> layouts = new ArrayList<>();
                            List<LiveHisRes> nets=ParseUtil.parseArray(s,LiveHisRes.class);

                            HomeCategoryEntity entity = new HomeCategoryEntity();
                            // History takes no tid, so its header always uses type id 5.
                            entity.setTypeid(5);
                            if(StorageHelper.getYuyan()){
                                entity.setTypeTitle("历史直播");
                            }else {
                                entity.setTypeTitle("\u0f56\u0fb1\u0f66\u0f0b\u0f5f\u0f72\u0f53\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f50\u0f51\u0f0b\u0f42\u0f4f\u0f7c\u0f44\u0f0b\u0f0d");
                            }
                            // The header is added before its type is set; since the list holds the
                            // same object, the later setType still applies to the stored row.
                            layouts.add(entity);
                            entity.setType(Constants.HOMEINDEX_TTILE);
                            // Each history entry maps its play URL, cover, name, visit count and
                            // id onto a type-2 content row, the same shape as short-video rows.
                            for(int i=0;i<nets.size();i++){
                                HomeCategoryEntity item = new HomeCategoryEntity();
                                HomeCategorySecondEntity secondEntity= new HomeCategorySecondEntity();
                                secondEntity.setPlayUrl(nets.get(i).getVod_play_url());
                                secondEntity.setIconUrl(nets.get(i).getCover_path());
                                secondEntity.setTitle(nets.get(i).getVod_name());
                                secondEntity.setVisit(nets.get(i).getVod_visit());
                                secondEntity.setId(nets.get(i).getVod_id());
                                secondEntity.setType(2);
                                item.setType(Constants.HOMEINDEX_CONTENT);
                                item.setEntity(secondEntity);
                                layouts.add(item);
                            }
                            if(mContractView!=null){
                                mContractView.setLiveHisList(layouts);
                            }
                        }
                    }

                    @Override
                    protected void errorMsg(String msg) {
                        super.errorMsg(msg);
                        if(mContractView!=null){
                            ArrayList<HomeCategoryEntity> list = new ArrayList<>();
                            mContractView.setLiveHisList(list);
                        }
                    }
                });
    }

    @Override
    public void getMenuData(int tid) {
    }

    @Override
    public void getBannerData(int tid) {
        // tid is not sent with this request; the banner list is fetched without a type.
        Request.getIntence().getBannerAds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,true) {
                    @Override
                    public void onNext(String s) {
                        // On a "{}" body the view is not called at all, and since errorMsg is not
                        // overridden here, a failed request does not reach getBanners either.
                        if(!"{}".equals(s)){
                            List<BannerEntityRes> bannerList=ParseUtil.parseArray(s,BannerEntityRes.class);
                            if(mContractView!=null){
                                mContractView.getBanners(bannerList);
                            }
                        }
                    }
                });
    }

    @Override
    public void detch() {
        // The view is cleared before disposing, so a callback that runs during or after disposal
        // finds a null view and does nothing.
        mContractView=null;
        if(disposable!=null){
            disposable.dispose();
            disposable=null;
        }
    }

    @Override
    public void start() {

    }
}
