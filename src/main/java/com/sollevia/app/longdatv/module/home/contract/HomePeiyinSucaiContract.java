/*
 * Requests a list by id and hands it to the view, or reports onError.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.SucaiEntityRes;

import java.util.List;

public class HomePeiyinSucaiContract {
    public interface Presenter extends BasePresenter {

        /**
         * Naming is reversed here: the Presenter's setSucaiData is the request, and the View's
         * getSucaiData receives the list.
         */
        void setSucaiData(int id);
    }

    public interface View extends BaseView<Presenter> {

        void getSucaiData(List<SucaiEntityRes> results);

        void onError();
    }
}
