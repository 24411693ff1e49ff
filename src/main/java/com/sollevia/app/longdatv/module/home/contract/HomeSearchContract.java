/*
 * Declares a search request, a hot-word request and a history request. Hot words and history come
 * back as plain String lists.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;

import java.util.List;

public class HomeSearchContract {
    public interface Presenter extends BasePresenter {

        void startSearch(String word);

        void getHotSearchData();

        void getHistoryData();
    }

    public interface View extends BaseView<Presenter> {

        /**
         * setSearchResults takes no arguments, so it carries no results itself.
         */
        void setSearchResults();

        void setHotSearchDatResults(List<String> results);

        void setHistoryDataResults(List<String> results);
    }
}
