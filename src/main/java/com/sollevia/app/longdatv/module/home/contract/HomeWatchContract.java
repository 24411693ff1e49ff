/*
 * Declares a history request and a delete request, with setters for each and an onError callback.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.module.home.entity.WatchHisEntity;

import java.util.List;

public class HomeWatchContract {
    public interface Presenter extends BasePresenter {

        /**
         * flag is an int; its accepted values are not fixed here.
         */
        void getWatchHis(int flag);

        /**
         * Ids are passed as one String, so several records must be joined into it.
         */
        void deleteHis(String videoScanIds);
    }

    public interface View extends BaseView<Presenter> {

        void setDeleteHisResults(String str);

        void setWatchHis(List<WatchHisEntity> results);

        void onError();
    }
}
