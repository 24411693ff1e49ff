/*
 * Requests content by branch id and page size, answered with SecondContentEntity items or onError.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.module.home.entity.SecondContentEntity;

import java.util.List;

public class SecondContentContract {
    public interface Presenter extends BasePresenter {
        /**
         * pageSize is an int whose bounds are not fixed here.
         */
        void getSecondContent(int branchId, int pageSize);
    }

    public interface View extends BaseView<Presenter> {

        void setSecondContentResults(List<SecondContentEntity> results);

        void onError();
    }
}
