/*
 * Declares requests and callbacks for a voice list page: a menu, a paged voice list and banners.
 * Results reach the view through its setters and failures through onError.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.BannerEntityRes;
import com.sollevia.app.longdatv.http.res.VoiceListEntitiyRes;

import java.util.List;

public class HomeIndexVoiceContract {
    public interface Presenter extends BasePresenter {
        /**
         * The View declares no menu setter, so this request has no matching callback here.
         */
        void getMenu();

        /**
         * page is an int; its first value is not fixed here.
         */
        void getVoiceList(int page);

        void getBanner();
    }

    public interface View extends BaseView<Presenter> {

        void setVoiceList(List<VoiceListEntitiyRes> results);

        void getBanners(List<BannerEntityRes> results);

        void onError();
    }
}
