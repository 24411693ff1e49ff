/*
 * Declares a view and presenter interface pair for feedback: the presenter's submit takes two
 * strings, and the view's setSubmitResults carries no data.
 */
package com.sollevia.app.longdatv.module.mine.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;

public class MineFeedBackContract {
    public interface View extends BaseView<Presenter> {
        void setSubmitResults();
    }

    public interface Presenter extends BasePresenter {
        void submit(String content, String contacterWay);
    }
}
