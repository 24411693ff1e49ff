/*
 * Declares requests and callbacks for a live index page covering menus, live lists, live history,
 * short lists and banners. Each request returns void; the view gets each list through its own
 * setter and failures through onError.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.BannerEntityRes;
import com.sollevia.app.longdatv.module.home.entity.CategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategoryEntity;

import java.util.List;

public class HomeIndexLiveContract {
    public interface Presenter extends BasePresenter {
        void getMenuData(int id);

        void getLiveList(int cateId);

        /**
         * categoryId and count are both ints; count is not bounded by this signature.
         */
        void getShortList(int categoryId, int count);

        void getBannerData(int id);

        /**
         * Takes no arguments, unlike every other request in this Presenter.
         */
        void getLiveHistList();
    }

    public interface View extends BaseView<Presenter> {
        void setMenuData(List<CategoryEntity> results);

        void setLiveList(List<HomeCategoryEntity> results);

        void setLiveHisList(List<HomeCategoryEntity> results);

        void setShortList(List<HomeCategoryEntity> results);

        /**
         * getBanners is a View callback that receives banners, despite its get prefix.
         */
        void getBanners(List<BannerEntityRes> results);

        void onError();
    }
}
