/*
 * Requests a QiuNiu token and hands it to the view as a QiuNiuVideoTokenRes.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.QiuNiuVideoTokenRes;

public class HomePeiyinEndPreContract {
    public interface Presenter extends BasePresenter {

        void getQiuNiuToken();
    }

    public interface View extends BaseView<Presenter> {

        void setQiuNiuToken(QiuNiuVideoTokenRes results);

    }
}
