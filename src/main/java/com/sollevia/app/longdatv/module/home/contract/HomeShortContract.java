/*
 * Declares a short video request by count and a live history request; only the short list has a
 * View setter.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.VideoShortEntityRes;

import java.util.List;

public class HomeShortContract {
    public interface Presenter extends BasePresenter {

        /**
         * count is a plain int; its range is not fixed here.
         */
        void getShortVideo(int count);

        /**
         * No View callback matches this request in this contract.
         */
        void getLiveHisVideo();
    }

    public interface View extends BaseView<Presenter> {

        void setShortVideo(List<VideoShortEntityRes> resultd);

        void onError();
    }
}
