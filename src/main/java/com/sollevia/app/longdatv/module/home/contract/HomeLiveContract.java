/*
 * A single paged request for live data, answered by setLiveData with a list or by onError.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.VideoLiveEntityRes;

import java.util.List;

public class HomeLiveContract {
    public interface Presenter extends BasePresenter {

        /**
         * page is a plain int; its starting value is not fixed by this signature.
         */
        void getLiveData(int page);
    }

    public interface View extends BaseView<Presenter> {

        void setLiveData(List<VideoLiveEntityRes> results);

        void onError();
    }
}
