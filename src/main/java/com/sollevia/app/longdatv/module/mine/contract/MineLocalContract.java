/*
 * Declares the view and presenter pair for a paged news list. The presenter's getNews takes a page
 * number, and the view has setNews for a list of NewsEntityRes and an onError with no arguments.
 */
package com.sollevia.app.longdatv.module.mine.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.NewsEntityRes;

import java.util.List;

public class MineLocalContract {

    public interface View extends BaseView<Presenter> {
        void setNews(List<NewsEntityRes> data);

        void onError();
    }

    public interface Presenter extends BasePresenter {
        void getNews(int page);

    }
}
