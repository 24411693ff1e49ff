/*
 * Supplies a category home screen with a menu, content rows and banners, partly built locally and
 * partly fetched over the network. getTotalType is the main network path: one TotalTypeRes
 * response is split into menu entries and into a flat row list in which each topic's title row is
 * followed by its video rows, plus a list of topic ids and names. getSepcialVideoList loads one
 * page of videos for a single topic, and getAds loads banners. getMenuData and getContentData
 * build their lists from the arrays held in this class without any request. Requests share the
 * view reference and CompositeDisposable that detch clears.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.BannerEntityRes;
import com.sollevia.app.longdatv.http.res.SpecialVideoEntityRes;
import com.sollevia.app.longdatv.http.res.TotalTypeRes;
import com.sollevia.app.longdatv.module.home.contract.HomeIndexNoNewsContract;
import com.sollevia.app.longdatv.module.home.entity.CategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategorySecondEntity;
import com.sollevia.app.longdatv.module.home.entity.TopicEntity;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexNoNewsPresenter implements HomeIndexNoNewsContract.Presenter{
    private HomeIndexNoNewsContract.View mContractView;
    private CompositeDisposable disposable;
    /**
     * reses and titles are read in parallel by getMenuData with reses.length as the bound, so both
     * arrays must keep the same length.
     */
    int [] reses={R.drawable.icon_history,R.drawable.icon_history,R.drawable.icon_history,R.drawable.icon_history};
    String[] titles={"藏语电视剧","藏语动漫","我要配音","隆达影音"};
    /**
     * initData makes one title section per entry here, each with four content rows.
     */
    String[] categorys={"人气藏语电视剧","人气藏语动漫"};

    public HomeIndexNoNewsPresenter(HomeIndexNoNewsContract.View view) {
        mContractView = view;
        disposable = new CompositeDisposable();
    }

    @Override
    public void getContentData(String url, int tid) {
        // tid is not used; the rows are built locally from url alone.
        initData(url);
    }

    @Override
    public void getMenuData(int tid) {
        // Menu ids are the array indexes, so the four entries get ids 0 to 3 in array order.
        List<CategoryEntity> details = new ArrayList<>();
        for(int i=0;i<reses.length;i++){
            CategoryEntity det = new CategoryEntity();
            det.setRes(reses[i]);
            det.setTitle(titles[i]);
            det.setId(i);
            details.add(det);
        }
        if(mContractView!=null){
            mContractView.setMenuData(details);
        }
    }

    @Override
    public void getBannerData() {
    }

    @Override
    public void getSepcialVideoList(String url, int tid, int page) {
        // The body is parsed directly with no "{}" check, and only content rows are produced, with
        // no title row.
        Request.getIntence().getHomeZhuantYinshi(tid,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,true) {
                    @Override
                    public void onNext(String s) {
                        List<SpecialVideoEntityRes> nets=ParseUtil.parseArray(s,SpecialVideoEntityRes.class);
                        List<HomeCategoryEntity> layouts = new ArrayList<>();
                        List<TopicEntity> topics = new ArrayList<>();
                        for(int i=0;i<nets.size();i++){
                            HomeCategoryEntity entity = new HomeCategoryEntity();
                            entity.setTypeid(tid);
                            // The url argument is stored as the type title of every row, together
                            // with the caller's tid.
                            entity.setTypeTitle(url);
                            entity.setType(Constants.HOMEINDEX_CONTENT);
                            HomeCategorySecondEntity secondEntity= new HomeCategorySecondEntity();
                            SpecialVideoEntityRes video = nets.get(i);
                            secondEntity.setId(video.getVod_id());
                            secondEntity.setIconUrl(video.getVod_pic());
                            secondEntity.setTitle(video.getVod_name());
                             // For these rows the tip is always the score, with no label fallback
                             // as in getTotalType.
                             secondEntity.setTip(video.getVod_score());
                            entity.setEntity(secondEntity);
                            layouts.add(entity);
                        }
                        if(mContractView!=null){
                            // The view gets tid as the section id and an empty topic list, since
                            // this call loads a single topic.
                            ArrayList<TopicEntity> topics2 = new ArrayList<>();
                            mContractView.setContent(layouts,tid,topics2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mContractView!=null){
                            mContractView.onError();
                        }
                    }
                });
   }

   @Override
   public void getAds(int type) {
       Request.getIntence().getBannerAds(type)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new HttpObserver<String>(mContractView,disposable,true) {
                   @Override
                   public void onNext(String s) {
                       // As in the live presenter, a "{}" body produces no call to the view.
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
    public void getTotalType(int tid) {
        // The response is delivered as a parsed TotalTypeRes object, not a string, so no "{}"
        // check applies here.
        Request.getIntence().getToalType(tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<TotalTypeRes>(mContractView,disposable,true) {
                    @Override
                    public void onNext(TotalTypeRes s) {
                        // All building happens only while the view is attached; after detch the
                        // response is dropped.
                        if(mContractView!=null){
                            List<BannerEntityRes> banners = new ArrayList<>();
                            if(s.getAdvert()!=null && s.getAdvert().size()>0){
                                for(int i=0;i<s.getAdvert().size();i++){
                                    BannerEntityRes b = new BannerEntityRes();
                                    b.setAdmin_img(s.getAdvert().get(i).getAdmin_img());
                                    b.setAndorra_url(s.getAdvert().get(i).getAndorra_url());
                                    b.setName(s.getAdvert().get(i).getName());
                                    b.setClose_time(s.getAdvert().get(i).getClose_time());
                                    b.setIs_vip(s.getAdvert().get(i).getIs_vip());
                                    banners.add(b);
                                }
                            }
                            // Each type entry becomes a menu entry carrying its id, extend JSON,
                            // name and logo URL.
                            List<CategoryEntity> menu = new ArrayList<>();
                            if(s.getType()!=null && s.getType().size()>0){
                                for(int i=0;i<s.getType().size();i++){
                                    CategoryEntity cate = new CategoryEntity();
                                    cate.setId(s.getType().get(i).getType_id());
                                    cate.setExtendjson(s.getType().get(i).getType_extend());
                                    cate.setTitle(s.getType().get(i).getName());
                                    cate.setIconUrl(s.getType().get(i).getType_logo());
                                    menu.add(cate);
                                }
                            }

                            // tops is a flat list: each topic adds a title row, then one content
                            // row per video; lastTopicId ends as the last topic's id, or -1 when
                            // there are none.
                            List<HomeCategoryEntity> tops = new ArrayList<>();
                            int lastTopicId = -1;
                            List<TopicEntity> topics2 = new ArrayList<>();
                            if(s.getTopic()!=null && s.getTopic().size()>0){
                                // Example: topics A (id 7, two videos) and B (id 9, no videos)
                                // give rows [A title, video, video, B title], topics2 ids [7, 9]
                                // and lastTopicId 9.
                                for(int i=0;i<s.getTopic().size();i++){
                                    HomeCategoryEntity topic = new HomeCategoryEntity();
                                    topic.setType(Constants.HOMEINDEX_TTILE);
                                    topic.setTypeTitle(s.getTopic().get(i).getName());
                                    topic.setTypeid(s.getTopic().get(i).getTopic_id());
                                    lastTopicId = s.getTopic().get(i).getTopic_id();
                                    tops.add(topic);

                                    TopicEntity entity = new TopicEntity();
                                    entity.setId(s.getTopic().get(i).getTopic_id());
                                    entity.setTitle(s.getTopic().get(i).getName());
                                    topics2.add(entity);

                                    if(s.getTopic().get(i).getVideo()!=null && s.getTopic().get(i).getVideo().size()>0){
                                        for(int j=0;j<s.getTopic().get(i).getVideo().size();j++){
                                            HomeCategoryEntity videoRow = new HomeCategoryEntity();
                                            videoRow.setType(Constants.HOMEINDEX_CONTENT);
                                            HomeCategorySecondEntity secondEntity = new HomeCategorySecondEntity();
                                            secondEntity.setLianzan(s.getTopic().get(i).getVideo().get(j).getVod_zation());
                                            secondEntity.setVisit(s.getTopic().get(i).getVideo().get(j).getVod_visit());
                                            secondEntity.setTitle(s.getTopic().get(i).getVideo().get(j).getVod_name());
                                            Log.d("dwqdwqdwq","::"+s.getTopic().get(i).getVideo().get(j).getVod_pic());
                                            secondEntity.setIconUrl(s.getTopic().get(i).getVideo().get(j).getVod_pic());
                                            secondEntity.setId(s.getTopic().get(i).getVideo().get(j).getVod_id());
                                            secondEntity.setNum(s.getTopic().get(i).getVideo().get(j).getIs_num());
                                            // The tip prefers the label, falls back to the score,
                                            // and stays unset when both are empty or null.
                                            if(!TextUtils.isEmpty(s.getTopic().get(i).getVideo().get(j).getVod_Label())){
                                                secondEntity.setTip(s.getTopic().get(i).getVideo().get(j).getVod_Label());
                                            }else if(!TextUtils.isEmpty(s.getTopic().get(i).getVideo().get(j).getVod_score())){
                                                secondEntity.setTip(s.getTopic().get(i).getVideo().get(j).getVod_score());
                                            }
                                            // An is_vip of 0 means not VIP; any other value,
                                            // including negatives, marks the video as VIP.
                                            if(s.getTopic().get(i).getVideo().get(j).getIs_vip()==0){
                                                secondEntity.setVip(false);
                                            }else{
                                                secondEntity.setVip(true);
                                            }

                                            secondEntity.setIs_seond(s.getTopic().get(i).getVideo().get(j).getVod_isend());
                                            videoRow.setEntity(secondEntity);
                                            tops.add(videoRow);
                                        }
                                    }

                                }
                            }


                            // The menu is sent before the content, and the content call carries
                            // lastTopicId as its section id along with every topic's id and name.
                            mContractView.setMenuData(menu);
                            mContractView.setContent(tops,lastTopicId,topics2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mContractView!=null){
                            mContractView.onError();
                        }
                    }
                });
    }


    @Override
    public void getSpecialTopic(int tid) {
    }

    @Override
    public void detch() {
        mContractView=null;
        if(disposable!=null){
            disposable.dispose();
            disposable=null;
        }
    }

    @Override
    public void start() {

    }

    /**
     * Builds rows with no request: for each category a title row with the index as type id, then
     * four content rows whose title is url plus that index. Example: url "x" with two categories
     * gives 10 rows, with titles "x0" four times and then "x1" four times.
     */
    private void initData(String url) {
        List<HomeCategoryEntity> entitys = new ArrayList<>();
        for (int i = 0; i < categorys.length; i++) {
            HomeCategoryEntity entity = new HomeCategoryEntity();
            entity.setTypeTitle(categorys[i]);
            entity.setTypeid(i);
            entity.setType(Constants.HOMEINDEX_TTILE);
            entitys.add(entity);
            for (int j = 0; j < 4; j++) {
                HomeCategoryEntity entity2 = new HomeCategoryEntity();
                HomeCategorySecondEntity en = new HomeCategorySecondEntity();
               en.setIconUrl("");
                en.setTitle(url + String.valueOf(i));
                en.setId(i);
               // The tip text depends only on the category index: even indexes get the first
               // string, odd ones the second.
               if(i%2==0){
                   en.setTip("8.8分");
               }else{
                   en.setTip("更新至16集");
               }
                entity2.setEntity(en);
                entity2.setType(Constants.HOMEINDEX_CONTENT);
                entitys.add(entity2);
            }
        }
        if (mContractView != null) {
            mContractView.setContentData(entitys);
        }
    }
}
