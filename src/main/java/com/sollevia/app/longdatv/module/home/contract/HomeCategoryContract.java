/*
 * Pairs a presenter that is asked for categories with a view that receives them as a list of
 * CategoryEntity. The request returns void, so the list can only reach the screen through
 * setCategoryResults.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.module.home.entity.CategoryEntity;

import java.util.List;

public class HomeCategoryContract {
    public interface Presenter extends BasePresenter {
        void getCategory();
    }

    public interface View extends BaseView<Presenter> {
        void setCategoryResults(List<CategoryEntity> menuList);
    }
}
