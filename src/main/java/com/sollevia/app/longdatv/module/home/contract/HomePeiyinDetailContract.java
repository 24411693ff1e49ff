/*
 * Declares a request for a source keyed by id and three requests without arguments, each with its
 * own View setter. The two settings lists share the HomeThridTypeEntity type.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.PeiyinDetailRes;
import com.sollevia.app.longdatv.module.home.entity.HomeThridTypeEntity;
import com.sollevia.app.longdatv.module.mine.entity.ProductEntity;

import java.util.List;

public class HomePeiyinDetailContract {
    public interface Presenter extends BasePresenter {

        void getPeiyinSource(int id);

        /**
         * getSucai, getDidu and getYuyan take no arguments, so they depend on no id.
         */
        void getSucai();

        void getDidu();

        void getYuyan();
    }

    public interface View extends BaseView<Presenter> {

        void setPeiyinSource(PeiyinDetailRes results);

        void setSucaiResults(List<ProductEntity> results);

        /**
         * setDidu and setYuyan both take HomeThridTypeEntity lists, so one adapter type can render
         * either.
         */
        void setDidu(List<HomeThridTypeEntity> typeList);

        void setYuyan(List<HomeThridTypeEntity> typeList);
    }
}
