/*
 * Pairs a view and a presenter interface for loading a list of WelComeRes items: the presenter
 * fetches the list, and the view receives it or an error signal.
 */
package com.sollevia.app.longdatv.module.welcome.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.WelComeRes;

import java.util.List;

public class WelComeContract {

    public interface View extends BaseView<View> {

        void seWelComeData(List<WelComeRes> mRes);
        void onError();

    }

    public interface Presenter extends BasePresenter {

        void getWelComeData();
    }

}
