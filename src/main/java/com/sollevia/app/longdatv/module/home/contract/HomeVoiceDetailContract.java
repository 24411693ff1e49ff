/*
 * Declares collect, person, book-detail and detail-info requests; only collect and detail info
 * have View setters.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.VoiceDetailEntityRes;

public class HomeVoiceDetailContract {
    public interface Presenter extends BasePresenter {

        void getVoiceCollect(int id);

        void getPersonData();

        void getBooksDetail(int id);

        /**
         * Takes both a userId and an id, both ints.
         */
        void getVoiceDetailInfo(int userId, int id);
    }

    public interface View extends BaseView<Presenter> {

        /**
         * Reports the collect outcome as a String.
         */
        void setCollectResults(String str);

        void setVoiceDetailInfo(VoiceDetailEntityRes results);
    }
}
