/*
 * Declares five filter-menu requests and two content requests, each menu answered by its own
 * setter with HomeThridTypeEntity items. Content arrives as SecondContentEntity items and failures
 * as onError.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.module.home.entity.HomeThridTypeEntity;
import com.sollevia.app.longdatv.module.home.entity.SecondContentEntity;

import java.util.List;

public class HomeThridContract {
    public interface Presenter extends BasePresenter {

        /**
         * The five menu requests take no arguments, so they depend on no selection.
         */
        void getTypeMenu();

        void getYearMenu();

        void getFromMenu();

        void getAgeMenu();

        void getHotMenu();

        /**
         * The shorter overload takes only id and count, with no filter values.
         */
        void getContent(int id, int count);

        /**
         * The five String filters follow the order type, origin, publish time, age, hot; swapping
         * any two passes the wrong filter.
         */
        void getContent(int id, int count, String typeSite, String oriSite, String publishTime, String ageSite, String hotSite);
    }

    public interface View extends BaseView<Presenter> {

        void setTypeMenu(List<HomeThridTypeEntity> results);

        void setYearMenu(List<HomeThridTypeEntity> results);

        void setFromMenu(List<HomeThridTypeEntity> results);

        void setAgeMenu(List<HomeThridTypeEntity> results);

        void setHotMenu(List<HomeThridTypeEntity> results);

        void setContent(List<SecondContentEntity> results);

        void onError();
    }
}
