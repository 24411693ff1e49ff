/*
 * Declares requests for a live detail and a short video detail, each keyed by an int id.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;

public class HomeLivebroadcastContract {
    public interface Presenter extends BasePresenter {

        void getLiveDetail(int id);

        void getShortVideoDetail(int id);

    }

    public interface View extends BaseView<Presenter> {

        /**
         * Both View callbacks carry no data, so they only signal that a request finished.
         */
        void setLiveDetail();

        void setShortVideoDetail();
    }
}
