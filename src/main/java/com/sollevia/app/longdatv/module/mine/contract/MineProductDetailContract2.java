/*
 * Declares a second detail view and presenter pair. The presenter has addCollect, addScan and
 * getPlayUrl, each taking one int id, and the view has setCollectResults with no data and
 * setPlayUrl with a string.
 */
package com.sollevia.app.longdatv.module.mine.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;

public class MineProductDetailContract2 {
    public interface View extends BaseView<Presenter> {
        void setCollectResults();

        void setPlayUrl(String url);
    }

    public interface Presenter extends BasePresenter {
        void addCollect(int id);

        void addScan(int roldId);

        void getPlayUrl(int soundId);
    }
}
