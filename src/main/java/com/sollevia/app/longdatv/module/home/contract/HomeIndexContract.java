/*
 * Declares presenter requests and view callbacks for a page that mixes menus, a second menu level,
 * banners, news, special topics and category content. Every request returns void, so results reach
 * the view through its setters and failures through onError.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.BannerEntityRes;
import com.sollevia.app.longdatv.http.res.NewsEntityRes;
import com.sollevia.app.longdatv.http.res.SpecialTopiceEntityRes;
import com.sollevia.app.longdatv.module.home.entity.CategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.TopicEntity;

import java.util.List;

public class HomeIndexContract {
    public interface Presenter extends BasePresenter {

        void getAds(int position);

        void getMenu();

        void getSecondMenu(int id);

        void getBanner();

        void getTotalType(int type);

        /**
         * type is a String here, while getTotalType takes an int; cateId and count are ints.
         */
        void getZhuantiXiaShipin(String type, int cateId, int count);

        /**
         * page is the only paging input among these requests; getContent takes a count instead.
         */
        void getNews(int page);

        void getContent(int count);
    }

    public interface View extends BaseView<Presenter> {

        void setMenu(List<CategoryEntity> results);

        void setSecondMenu(List<CategoryEntity> results);

        /**
         * Despite its get prefix, getBanners is a View callback that receives a banner list.
         */
        void getBanners(List<BannerEntityRes> results);

        /**
         * Delivers categories, a count and a separate topic list in one call, so the view receives
         * all three together.
         */
        void setContent(List<HomeCategoryEntity> results, int count, List<TopicEntity> topics);

        void setNewsData(List<NewsEntityRes> results);

        void onError();

        void setSpecialTopics(List<SpecialTopiceEntityRes> results);
    }
}
