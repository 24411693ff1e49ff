/*
 * A single request for user data, delivered back to the view as one UserInfoRes.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.UserInfoRes;

public class HomeMineContract {
    public interface Presenter extends BasePresenter {

        void getUserData();
    }

    public interface View extends BaseView<Presenter> {

        void setUserData(UserInfoRes results);
    }
}
