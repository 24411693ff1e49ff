/*
 * Declares a book-detail request whose View has no callbacks.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;

public class HomeVoiceSelectContract {
    public interface Presenter extends BasePresenter {
        void getBooksDetail(int id);
    }

    /**
     * Empty beyond BaseView, so the presenter has nowhere here to send results.
     */
    public interface View extends BaseView<Presenter> {

    }
}
