/*
 * Declares a request for hot data by id plus collect and scan actions. Only the data request has a
 * View setter; failures go to onError.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.DubbingEntityRes;

import java.util.List;

public class HomePeiyinHotContract {
    public interface Presenter extends BasePresenter {
        void getHotPeiyinData(int id);

        /**
         * Neither addCollect nor addScan has a View callback, so their outcome is not reported
         * through this contract.
         */
        void addCollect(int id);

        void addScan(int id);
    }

    public interface View extends BaseView<Presenter> {

        void setHotPeiyinData(List<DubbingEntityRes> results);

        void onError();
    }
}
