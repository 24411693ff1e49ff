/*
 * Supplies five filter menus and pages of content for a category, either unfiltered or narrowed by
 * filter strings. The menus are built synchronously from fixed string arrays. Each entry's id
 * equals its array index, so a selected id maps back to the same position in the array. Both
 * getContent variants fetch a JSON array on IO and observe it on the main thread. They parse it
 * into SpecialVideoEntityRes and map each item to a SecondContentEntity (score as tip, picture,
 * name, id), while a "{}" body yields an empty list. Only the filtered variant overrides errorMsg
 * to tell the view onError. detch drops the view and disposes of all pending requests.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.SpecialVideoEntityRes;
import com.sollevia.app.longdatv.module.home.contract.HomeThridContract;
import com.sollevia.app.longdatv.module.home.entity.HomeThridTypeEntity;
import com.sollevia.app.longdatv.module.home.entity.SecondContentEntity;
import com.sollevia.app.longdatv.utils.ParseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeThridPresenter implements HomeThridContract.Presenter {

    private HomeThridContract.View mContractView;
    private CompositeDisposable disposable;

    /**
     * Sort choices with ids 0, 1 and 2 in this order; the first entry of each of the other four
     * arrays is 全部.
     */
    String[] hots = {"最热", "最近", "评分"};
    String[] types = {"全部", "战争", "剧情", "家庭", "爱情", "都市"};
    String[] froms = {"全部", "内地", "其他"};
    /**
     * Years run downward after the first entry, so id 1 is "2019" and id 7 is "2013".
     */
    String[] years = {"全部", "2019", "2018", "2017", "2016", "2015", "2014", "2013"};
    String[] ages = {"全部", "1~3岁", "3~12岁", "12~18", "18岁以上"};

    public HomeThridPresenter(HomeThridContract.View view) {
        this.mContractView = view;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void detch() {
        mContractView = null;

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

    }

    @Override
    public void getHotMenu() {

        // Built without any network call; for example "评分" gets id 2 because it is third in hots.
        List<HomeThridTypeEntity> list = new ArrayList<>();

        HomeThridTypeEntity entity;
        for (int i = 0; i < hots.length; i++) {
            entity = new HomeThridTypeEntity();
            entity.setContent(hots[i]);
            entity.setId(i);
            list.add(entity);
        }

        // The guard skips delivery if detch has already run.
        if (mContractView != null) {
            mContractView.setHotMenu(list);
        }

    }

    @Override
    public void getTypeMenu() {

        // Same index-as-id rule over types: "战争" gets id 1 and "都市" gets id 5.
        List<HomeThridTypeEntity> list = new ArrayList<>();

        HomeThridTypeEntity entity;
        for (int i = 0; i < types.length; i++) {
            entity = new HomeThridTypeEntity();
            entity.setContent(types[i]);
            entity.setId(i);
            list.add(entity);
        }

        if (mContractView != null) {
            mContractView.setTypeMenu(list);
        }

    }

    @Override
    public void getFromMenu() {

        // froms has three entries, giving ids 0 to 2.
        List<HomeThridTypeEntity> list = new ArrayList<>();

        HomeThridTypeEntity entity;
        for (int i = 0; i < froms.length; i++) {
            entity = new HomeThridTypeEntity();
            entity.setContent(froms[i]);
            entity.setId(i);
            list.add(entity);
        }

        if (mContractView != null) {
            mContractView.setFromMenu(list);
        }

    }

    @Override
    public void getYearMenu() {

        // Eight entries give ids 0 to 7.
        List<HomeThridTypeEntity> list = new ArrayList<>();

        HomeThridTypeEntity entity;
        for (int i = 0; i < years.length; i++) {
            entity = new HomeThridTypeEntity();
            entity.setContent(years[i]);
            entity.setId(i);
            list.add(entity);
        }

        if (mContractView != null) {
            mContractView.setYearMenu(list);
        }


    }

    @Override
    public void getAgeMenu() {

        // Five age ranges give ids 0 to 4.
        List<HomeThridTypeEntity> list = new ArrayList<>();

        HomeThridTypeEntity entity;
        for (int i = 0; i < ages.length; i++) {
            entity = new HomeThridTypeEntity();
            entity.setContent(ages[i]);
            entity.setId(i);
            list.add(entity);
        }

        if (mContractView != null) {
            mContractView.setAgeMenu(list);
        }

    }

    /**
     * Unfiltered page request; on failure the view gets no onError callback from this method,
     * because errorMsg is not overridden here.
     */
    @Override
    public void getContent(final int type, int page) {

        Request.getIntence()
                .getHomeZhuantiAllYinshi(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, false, false) {
                    @Override
                    public void onNext(String s) {
                        // Exactly "{}" means no content, and the view receives an empty list.
                        if ("{}".equals(s)) {
                            if (mContractView != null) {
                                List<SecondContentEntity> entities = new ArrayList<>();
                                mContractView.setContent(entities);
                            }
                        } else {
                            List<SpecialVideoEntityRes> info = ParseUtil.parseArray(s, SpecialVideoEntityRes.class);
                            List<SecondContentEntity> entities = new ArrayList<>();
                            SecondContentEntity entity;
                            // One SecondContentEntity per parsed item, in order, with vod_score
                            // placed into tip.
                            for (int i = 0; i < info.size(); i++) {
                                entity = new SecondContentEntity();
                                entity.setTip(info.get(i).getVod_score());
                                entity.setIconUrl(info.get(i).getVod_pic());
                                entity.setTitle(info.get(i).getVod_name());
                                entity.setId(info.get(i).getVod_id());
                                entities.add(entity);
                            }

                            if (mContractView != null) {
                                mContractView.setContent(entities);
                            }
                        }
                    }
                });

    }

    /**
     * Filter values are passed through as given strings; choosing from the menus above yields
     * their content text, not their ids.
     */
    @Override
    public void getContent(int type, int page, String hot, String kind, String from, String year, String age) {

        Request.getIntence()
                .getHomeZhuantiAllYinshiWithFenlei(type, page, hot, kind, from, year, age)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, false, false) {
                    @Override
                    public void onNext(String s) {
                        if ("{}".equals(s)) {
                            if (mContractView != null) {
                                List<SecondContentEntity> entities = new ArrayList<>();
                                mContractView.setContent(entities);
                            }
                        } else {
                            List<SpecialVideoEntityRes> info = ParseUtil.parseArray(s, SpecialVideoEntityRes.class);
                            List<SecondContentEntity> entities = new ArrayList<>();
                            SecondContentEntity entity;
                            for (int i = 0; i < info.size(); i++) {
                                entity = new SecondContentEntity();
                                entity.setTip(info.get(i).getVod_score());
                                entity.setIconUrl(info.get(i).getVod_pic());
                                entity.setTitle(info.get(i).getVod_name());
                                entity.setId(info.get(i).getVod_id());
                                entities.add(entity);
                            }

                            if (mContractView != null) {
                                mContractView.setContent(entities);
                            }
                        }
                    }

                    // super handles the message first; the view's onError then lets it react to a
                    // failed filtered load.
                    @Override
                    protected void errorMsg(String msg) {
                        super.errorMsg(msg);
                        if (mContractView != null) {
                            mContractView.onError();
                        }
                    }
                });

    }

}
