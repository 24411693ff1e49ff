/*
 * Requests history by count and hands back VipHistoryEntity items or onError.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.module.vip.entity.VipHistoryEntity;

import java.util.List;

public class VipHistoryContract {
    public interface Presenter extends BasePresenter {

        /**
         * count is an int; its range is not fixed by this signature.
         */
        void getVipHistoryData(int count);
    }

    public interface View extends BaseView<Presenter> {

        void onError();

        void setVipHistory(List<VipHistoryEntity> results);
    }
}
