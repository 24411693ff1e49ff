/*
 * Runs a search by word and count, then hands the view a list of SearchEntity or signals an empty
 * result.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.module.home.entity.SearchEntity;

import java.util.List;

public class HomeSearchResultsContract {
    public interface Presenter extends BasePresenter {

        /**
         * count is an int whose range is not fixed by this signature.
         */
        void onSearchStart(String searchWord, int count);
    }

    public interface View extends BaseView<Presenter> {

        void setSearchResults(List<SearchEntity> results);

        /**
         * setEmpty carries no data; the view uses it instead of an empty list.
         */
        void setEmpty();
    }
}
