/*
 * Declares requests and callbacks for an index page built from menus, banners, content, total
 * types, special topics and ads. Requests return void; results come back through the View setters,
 * and onError is the single failure callback.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.BannerEntityRes;
import com.sollevia.app.longdatv.http.res.SpecialTopiceEntityRes;
import com.sollevia.app.longdatv.module.home.entity.CategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.TopicEntity;

import java.util.List;

public class HomeIndexNoNewsContract {
    public interface Presenter extends BasePresenter {
        void getMenuData(int id);

        void getBannerData();

        /**
         * type is a String and cateId an int, the same pair that getSepcialVideoList takes before
         * its count.
         */
        void getContentData(String type, int cateId);

        void getTotalType(int type);

        void getSpecialTopic(int branchId);

        /**
         * The third parameter is named cout and is an int count.
         */
        void getSepcialVideoList(String type, int cateId, int cout);

        void getAds(int id);
    }

    public interface View extends BaseView<Presenter> {
        void setMenuData(List<CategoryEntity> results);

        void setContentData(List<HomeCategoryEntity> results);

        void getBanners(List<BannerEntityRes> results);

        /**
         * Passes categories, a count and topics together in one callback.
         */
        void setContent(List<HomeCategoryEntity> results, int count, List<TopicEntity> topics);

        void setSpecialTopics(List<SpecialTopiceEntityRes> results);

        void onError();
    }
}
