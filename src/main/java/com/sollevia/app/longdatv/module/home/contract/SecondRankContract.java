/*
 * Requests rank data with no arguments and receives it as SecondRankEntity items.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.module.home.entity.SecondRankEntity;

import java.util.List;

public class SecondRankContract {
    public interface Presenter extends BasePresenter {
        /**
         * Takes no id, unlike most requests in these contracts.
         */
        void getSecondRankData();
    }

    public interface View extends BaseView<Presenter> {

        void setSecondRankResults(List<SecondRankEntity> results);
    }
}
