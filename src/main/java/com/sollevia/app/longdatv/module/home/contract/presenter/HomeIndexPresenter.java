/*
 * Turns home-screen server responses into view models and hands them to the home index view. Each
 * network method subscribes on the RxJava io scheduler and observes on the Android main thread.
 * Each one registers an HttpObserver that shares this presenter's CompositeDisposable, so detch
 * can cancel pending requests in one call. Every callback checks mContractView first, because
 * detch sets it to null. getTotalType is the richest path: one response feeds the banners, a
 * category menu through setSecondMenu, and a flat list of topic headers and video cells through
 * setContent. getSecondMenu and getContent build local data without any request. After detch the
 * disposable field is null, so any later request would pass null to HttpObserver.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.BannerEntityRes;
import com.sollevia.app.longdatv.http.res.CategoryEntityRes;
import com.sollevia.app.longdatv.http.res.NewsEntityRes;
import com.sollevia.app.longdatv.http.res.SpecialVideoEntityRes;
import com.sollevia.app.longdatv.http.res.TotalTypeRes;
import com.sollevia.app.longdatv.module.home.contract.HomeIndexContract;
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

public class HomeIndexPresenter implements HomeIndexContract.Presenter {

    /**
     * Four drawable ids, all the same icon. getSecondMenu loops over reses.length and reads titles
     * at the same index, so titles must be at least as long as reses or the loop throws.
     */
    int[] reses = {R.drawable.icon_history, R.drawable.icon_history,
            R.drawable.icon_history, R.drawable.icon_history};
    /**
     * Menu labels for getSecondMenu, matched to reses by index.
     */
    String[] titles = new String[]{"藏语电视剧", "藏语动漫", "我要配音", "隆达影音"};
    /**
     * Section headings read only by initData. Each one yields a header row followed by four
     * content rows.
     */
    String[] categorys = new String[]{"人气藏语电视剧", "人气藏语动漫"};
    /**
     * Set to null by detch. Every callback tests it before calling into the view.
     */
    private HomeIndexContract.View mContractView;
    /**
     * Shared by every HttpObserver built here. detch disposes it and then clears the field.
     */
    private CompositeDisposable disposable;

    public HomeIndexPresenter(HomeIndexContract.View mContractView) {
        this.mContractView = mContractView;
        disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void getMenu() {
        // Maps each CategoryEntityRes to a CategoryEntity by copying type_id, name and type_logo,
        // keeping the server order. An empty response still reaches the view as an empty menu.
        Request.getIntence().getCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<List<CategoryEntityRes>>(mContractView, disposable, true) {
                    @Override
                    public void onNext(List<CategoryEntityRes> list) {
                        List<CategoryEntity> categoryEntities = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            CategoryEntity categoryEntity = new CategoryEntity();
                            categoryEntity.setId(list.get(i).getType_id());
                            categoryEntity.setTitle(list.get(i).getName());
                            categoryEntity.setIconUrl(list.get(i).getType_logo());
                            categoryEntities.add(categoryEntity);
                        }
                        if (mContractView != null) {
                            mContractView.setMenu(categoryEntities);
                        }
                    }
                });
    }

    @Override
    public void getNews(int page) {
        // The response arrives as a raw JSON string and is parsed here rather than typed by the
        // request layer.
        Request.getIntence().getNewsData(1, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String json) {
                        // The literal "{}" counts as no data, and in that case the view is not
                        // called at all, so it keeps whatever it already shows. Any other string
                        // is parsed as an array of NewsEntityRes.
                        if (!"{}".equals(json)) {
                            List<NewsEntityRes> newsEntityResList = ParseUtil.parseArray(json, NewsEntityRes.class);
                            if (mContractView != null) {
                                mContractView.setNewsData(newsEntityResList);
                            }
                        }
                    }
                });
    }


    @Override
    public void getBanner() {
    }

    @Override
    public void getContent(int position) {
        // The position argument is ignored; the work is handed to initData.
        initData();
    }

    @Override
    public void getSecondMenu(int position) {
        // Builds one entry per element of reses, with its id set to the array index. For example,
        // entry 2 gets reses[2], titles[2] and id 2. The position argument is not read.
        List<CategoryEntity> list = new ArrayList<>();
        for (int i = 0; i < reses.length; i++) {
            CategoryEntity entity = new CategoryEntity();
            entity.setRes(reses[i]);
            entity.setTitle(titles[i]);
            entity.setId(i);
            list.add(entity);
        }
        if (mContractView != null) {
            mContractView.setSecondMenu(list);
        }
    }

    @Override
    public void getZhuantiXiaShipin(String title, int id, int page) {
        // Wraps each parsed SpecialVideoEntityRes in a HOMEINDEX_CONTENT row, copying vod_id,
        // vod_pic, vod_name and vod_score. vod_score becomes the tip.
        Request.getIntence().getHomeZhuantYinshi(id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String json) {
                        List<HomeCategoryEntity> list = new ArrayList<>();
                        List<SpecialVideoEntityRes> categoryEntityResList1 = ParseUtil.parseArray(json, SpecialVideoEntityRes.class);
                        for (int j = 0; j < categoryEntityResList1.size(); j++) {
                            HomeCategoryEntity homeCategoryEntity = new HomeCategoryEntity();
                            homeCategoryEntity.setType(Constants.HOMEINDEX_CONTENT);
                            HomeCategorySecondEntity homeCategorySecondEntity = new HomeCategorySecondEntity();
                            SpecialVideoEntityRes entityRes = categoryEntityResList1.get(j);
                            homeCategorySecondEntity.setId(entityRes.getVod_id());
                            homeCategorySecondEntity.setIconUrl(entityRes.getVod_pic());
                            homeCategorySecondEntity.setTitle(entityRes.getVod_name());
                            homeCategorySecondEntity.setTip(entityRes.getVod_score());
                            homeCategoryEntity.setEntity(homeCategorySecondEntity);
                            list.add(homeCategoryEntity);
                        }
                        // An empty topic list is passed along with the caller's id, so the view
                        // receives content rows but no header rows.
                        List<TopicEntity> topicList = new ArrayList<>();
                        if (mContractView != null) {
                            mContractView.setContent(list, id, topicList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs HttpObserver's shared error handling first, and then
                        // the view is told separately.
                        super.onError(e);
                        if (mContractView != null) {
                            mContractView.onError();
                        }
                    }
                });
    }


    @Override
    public void getAds(int position) {
        // The position argument is forwarded to getBannerAds. A response of "{}" is skipped here
        // just as in getNews.
        Request.getIntence().getBannerAds(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String json) {
                        Log.d("dwqdwqdwqd", "json:" + json);
                        if (!"{}".equals(json)) {
                            List<BannerEntityRes> entityResList = ParseUtil.parseArray(json, BannerEntityRes.class);
                            if (mContractView != null) {
                                mContractView.getBanners(entityResList);
                            }
                        }
                    }
                });
    }

    @Override
    public void getTotalType(int typeId) {
        // One TotalTypeRes is split into up to three view updates. This observer passes false as
        // its third constructor argument, while getMenu, getNews, getZhuantiXiaShipin and getAds
        // pass true.
        Request.getIntence().getToalType(typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<TotalTypeRes>(mContractView, disposable, false) {
                    @Override
                    public void onNext(TotalTypeRes response) {
                        // All of the mapping sits inside this null check, so no work is done once
                        // detch has cleared the view.
                        if (mContractView != null) {
                            List<BannerEntityRes> bannerEntityResList = new ArrayList<>();
                            // Each advert is copied field by field into a new BannerEntityRes. A
                            // null advert list leaves bannerEntityResList empty.
                            if (response.getAdvert() != null) {
                                for (int j = 0; j < response.getAdvert().size(); j++) {
                                    BannerEntityRes entityRes = new BannerEntityRes();
                                    entityRes.setAdmin_img(response.getAdvert().get(j).getAdmin_img());
                                    entityRes.setAndorra_url(response.getAdvert().get(j).getAndorra_url());
                                    entityRes.setName(response.getAdvert().get(j).getName());
                                    entityRes.setClose_time(response.getAdvert().get(j).getClose_time());
                                    entityRes.setIs_vip(response.getAdvert().get(j).getIs_vip());
                                    entityRes.setTid(response.getAdvert().get(j).getTid());
                                    entityRes.setRel_vod(response.getAdvert().get(j).getRel_vod());
                                    bannerEntityResList.add(entityRes);
                                }
                            }
                            List<CategoryEntity> categoryEntityList = new ArrayList<>();
                            // Type entries become menu items. type_extend is carried over as
                            // extendjson, alongside the id, name and logo.
                            if (response.getType() != null) {
                                for (int j = 0; j < response.getType().size(); j++) {
                                    CategoryEntity entityRes = new CategoryEntity();
                                    entityRes.setId(response.getType().get(j).getType_id());
                                    entityRes.setExtendjson(response.getType().get(j).getType_extend());
                                    entityRes.setTitle(response.getType().get(j).getName());
                                    entityRes.setIconUrl(response.getType().get(j).getType_logo());
                                    categoryEntityList.add(entityRes);
                                }
                            }

                            List<HomeCategoryEntity> homeCategoryEntityList = new ArrayList<>();
                            List<TopicEntity> topicEntityList = new ArrayList<>();

                            // Ends up holding the id of the last topic, or -1 when there is none
                            int id = -1;
                            // Flattens the topics into one list. Each topic adds one
                            // HOMEINDEX_TTILE header row, followed by one HOMEINDEX_CONTENT row
                            // per video. For example, topic A with two videos and topic B with one
                            // video give [A header, A1, A2, B header, B1], topicEntityList [A, B],
                            // and id equal to B's topic_id.
                            if (response.getTopic() != null) {
                                for (int i = 0; i < response.getTopic().size(); i++) {

                                    HomeCategoryEntity homeCategoryEntity = new HomeCategoryEntity();
                                    homeCategoryEntity.setType(Constants.HOMEINDEX_TTILE);
                                    homeCategoryEntity.setTypeTitle(response.getTopic().get(i).getName());
                                    homeCategoryEntity.setTypeid(response.getTopic().get(i).getTopic_id());
                                    homeCategoryEntityList.add(homeCategoryEntity);

                                    TopicEntity topicEntity = new TopicEntity();
                                    topicEntity.setId(response.getTopic().get(i).getTopic_id());
                                    topicEntity.setTitle(response.getTopic().get(i).getName());
                                    topicEntityList.add(topicEntity);

                                    id = response.getTopic().get(i).getTopic_id();

                                    if (response.getTopic().get(i).getVideo() != null) {
                                        for (int j = 0; j < response.getTopic().get(i).getVideo().size(); j++) {
                                            HomeCategoryEntity homeCategoryEntity1 = new HomeCategoryEntity();
                                            homeCategoryEntity1.setType(Constants.HOMEINDEX_CONTENT);
                                            HomeCategorySecondEntity homeCategorySecondEntity = new HomeCategorySecondEntity();
                                            homeCategorySecondEntity.setVisit(response.getTopic().get(i).getVideo().get(j).getVod_visit());
                                            homeCategorySecondEntity.setTitle(response.getTopic().get(i).getVideo().get(j).getVod_name());
                                            homeCategorySecondEntity.setLianzan(response.getTopic().get(i).getVideo().get(j).getVod_zation());
                                            Log.d("dwqdwqdwq", "::" + response.getTopic().get(i).getVideo().get(j).getVod_pic());
                                            homeCategorySecondEntity.setIconUrl(response.getTopic().get(i).getVideo().get(j).getVod_pic());
                                            homeCategorySecondEntity.setId(response.getTopic().get(i).getVideo().get(j).getVod_id());
                                            homeCategorySecondEntity.setNum(response.getTopic().get(i).getVideo().get(j).getIs_num());
                                            // The tip comes from vod_Label when it is non-empty,
                                            // otherwise from vod_score when that is non-empty. If
                                            // both are empty, setTip is never called and the
                                            // entity keeps its default.
                                            if (!TextUtils.isEmpty(response.getTopic().get(i).getVideo().get(j).getVod_Label())) {
                                                homeCategorySecondEntity.setTip(response.getTopic().get(i).getVideo().get(j).getVod_Label());
                                            } else if (!TextUtils.isEmpty(response.getTopic().get(i).getVideo().get(j).getVod_score())) {
                                                homeCategorySecondEntity.setTip(response.getTopic().get(i).getVideo().get(j).getVod_score());

                                            }
                                            // An is_vip value of 0 maps to false, and every other
                                            // value, negatives included, maps to true.
                                            if (response.getTopic().get(i).getVideo().get(j).getIs_vip() == 0) {
                                                homeCategorySecondEntity.setVip(false);
                                            } else {
                                                homeCategorySecondEntity.setVip(true);
                                            }
                                            homeCategorySecondEntity.setIs_seond(response.getTopic().get(i).getVideo().get(j).getVod_isend());
                                            homeCategoryEntity1.setEntity(homeCategorySecondEntity);
                                            homeCategoryEntityList.add(homeCategoryEntity1);
                                        }
                                    }
                                }
                            }

                            // The menu is set before the content, and both calls happen even when
                            // the lists are empty. The id passed along is -1 when there are no
                            // topics.
                            mContractView.setSecondMenu(categoryEntityList);
                            mContractView.setContent(homeCategoryEntityList, id, topicEntityList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs HttpObserver's shared error handling, then notifies the view.
                        super.onError(e);
                        if (mContractView != null) {
                            mContractView.onError();
                        }
                    }
                });
    }

    // Builds placeholder content; the result is not passed to the view
    private void initData() {
        // With the two entries in categorys this builds 10 rows: a header and then four items for
        // each category. Each item's id and title suffix equal the category index, and its tip
        // depends on that index's parity: index 0 gets the score text and index 1 gets the episode
        // text.
        List<HomeCategoryEntity> list = new ArrayList<>();
        for (int i = 0; i < categorys.length; i++) {
            HomeCategoryEntity category = new HomeCategoryEntity();
            category.setTypeTitle(categorys[i]);
            category.setTypeid(i);
            category.setType(Constants.HOMEINDEX_TTILE);
            list.add(category);

            for (int j = 0; j < 4; j++) {
                HomeCategoryEntity content = new HomeCategoryEntity();
                HomeCategorySecondEntity secondEntity = new HomeCategorySecondEntity();
                secondEntity.setIconUrl("");
                secondEntity.setTitle("电视剧" + String.valueOf(i));
                secondEntity.setId(i);
                if (i % 2 == 0) {
                    secondEntity.setTip("8.8分");
                } else {
                    secondEntity.setTip("更新至16集");
                }
                content.setEntity(secondEntity);
                content.setType(Constants.HOMEINDEX_CONTENT);
                list.add(content);
            }
        }
        if (mContractView != null) {
        }

    }

    @Override
    public void detch() {
        // The view is cleared before disposing, so any callback still running finds null and skips
        // the view.
        mContractView = null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
