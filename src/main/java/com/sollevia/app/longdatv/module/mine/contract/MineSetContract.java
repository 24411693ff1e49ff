/*
 * Declares the view and presenter pair for settings. The presenter has getProtocal and getLogout
 * with no arguments, and the view has setProtocal, which takes a ProtocalEntityRes, and
 * setLogoutResults, which takes nothing.
 */
package com.sollevia.app.longdatv.module.mine.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.ProtocalEntityRes;

public class MineSetContract {
    public interface View extends BaseView<Presenter> {
        void setProtocal(ProtocalEntityRes data);

        void setLogoutResults();
    }

    public interface Presenter extends BasePresenter {
        void getProtocal();

        void getLogout();
    }
}
