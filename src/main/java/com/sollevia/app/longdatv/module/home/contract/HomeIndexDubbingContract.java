/*
 * Declares requests and callbacks for a dubbing index page: each request takes a single int, and
 * results come back to the view as category entities, menus or banners. onError is the only
 * failure callback.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.BannerEntityRes;
import com.sollevia.app.longdatv.module.home.entity.CategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategoryEntity;

import java.util.List;

public class HomeIndexDubbingContract {
    public interface Presenter extends BasePresenter {
        /**
         * The int passed here is named position, while getDubbing and getProductData take an id.
         */
        void getSucaiData(int position);

        void getMenu(int position);

        void getDubbing(int id);

        void getProductData(int id);
    }

    public interface View extends BaseView<Presenter> {

        void setSucaiData(List<HomeCategoryEntity> results);

        void setProductData(List<HomeCategoryEntity> results);

        void setSecondMenu(List<CategoryEntity> results);

        /**
         * No Presenter method here names banners, yet the View still accepts a banner list.
         */
        void getBanners(List<BannerEntityRes> results);

        void onError();
    }
}
