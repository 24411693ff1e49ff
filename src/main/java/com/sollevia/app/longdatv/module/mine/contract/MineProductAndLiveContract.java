/*
 * Declares the view and presenter pair for a screen with two lists. getProductAndLiveData takes
 * two ints, liveNo then proNo; because both are int, a swapped call still compiles. The view gets
 * ProductEntity and HostEntity lists through separate setters, plus onError.
 */
package com.sollevia.app.longdatv.module.mine.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.module.mine.entity.HostEntity;
import com.sollevia.app.longdatv.module.mine.entity.ProductEntity;

import java.util.List;

public class MineProductAndLiveContract {
    public interface View extends BaseView<Presenter> {
        void setProductData(List<ProductEntity> data);

        void setLiveData(List<HostEntity> lives);

        void onError();
    }

    public interface Presenter extends BasePresenter {
        void getProductAndLiveData(int liveNo, int proNo);
    }
}
