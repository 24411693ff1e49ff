/*
 * Declares the view and presenter pair for deletion: delete takes a type and a roleId, both ints,
 * and the view's setDeleteResults carries no data.
 */
package com.sollevia.app.longdatv.module.mine.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;

public class MineProductDetailContract {
    public interface View extends BaseView<Presenter> {
        void setDeleteResults();
    }

    public interface Presenter extends BasePresenter {
        void delete(int type, int roleId);
    }
}
