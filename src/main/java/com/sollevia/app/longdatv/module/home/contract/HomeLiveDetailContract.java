/*
 * Declares a short-detail request and a scan-record request; the View has a setter only for the
 * short detail.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.VideoShortEntityRes;

public class HomeLiveDetailContract {
    public interface Presenter extends BasePresenter {

        void getShortDetail(int id);

        /**
         * Same parameter list as addScanJilu in HomeDetailContract: videoId, videoType and
         * scanTime as ints.
         */
        void addScanJilu(int videoId, int videoType, int scanTime);
    }

    public interface View extends BaseView<Presenter> {

        void setShortDetail(VideoShortEntityRes results);
    }
}
