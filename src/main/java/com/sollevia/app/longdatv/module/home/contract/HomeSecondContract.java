/*
 * Requests a title menu by int id and hands it to the view as CategoryEntity items.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.module.home.entity.CategoryEntity;

import java.util.List;

public class HomeSecondContract {
    public interface Presenter extends BasePresenter {
        void getTitleMenu(int id);
    }

    public interface View extends BaseView<Presenter> {

        void setTitleMenu(List<CategoryEntity> results);
    }
}
