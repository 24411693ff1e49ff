/*
 * Declares requests for user data, special items, a card list and order info. The View has a
 * setter for each; user info carries no data.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.OrderInfoRes;
import com.sollevia.app.longdatv.http.res.VipCardListEntity;
import com.sollevia.app.longdatv.module.home.entity.VipItem;

import java.util.List;

public class VipFragmentContract {
    public interface Presenter extends BasePresenter {

        void getUserData();

        void getVipSpecial();

        void getVipCardList();

        /**
         * cateId is an int and token a String; both are passed on in one call.
         */
        void getOrderInfo(int cateId, String token);
    }

    public interface View extends BaseView<Presenter> {

        /**
         * Takes no arguments, so it only signals that user data loaded.
         */
        void setUserInfo();

        void setVipCardList(List<VipCardListEntity> results);

        void setVipSpecial(List<VipItem> results);

        /**
         * Receives one OrderInfoRes rather than a list.
         */
        void setOrderInfo(OrderInfoRes results);
    }
}
