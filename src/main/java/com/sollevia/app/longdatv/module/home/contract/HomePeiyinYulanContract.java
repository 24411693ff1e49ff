/*
 * Declares a detail request keyed by videoId and a paged rank request keyed by a material id. The
 * View has three setters: the detail, rank data and a rank list.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.PeiyinRankRes;
import com.sollevia.app.longdatv.http.res.SucaiDetailRes;
import com.sollevia.app.longdatv.module.home.entity.HomePeiyinYulanEntity;

import java.util.List;

public class HomePeiyinYulanContract {
    public interface Presenter extends BasePresenter {

        /**
         * The key here is named videoId, while getRankData keys on materialId.
         */
        void getSucaiDetail(int videoId);

        /**
         * The works dubbed over material materialId, one page of them.
         */
        void getRankData(int materialId, int page);
    }

    public interface View extends BaseView<Presenter> {

        void setSucaiDetail(SucaiDetailRes results);

        /**
         * Receives HomePeiyinYulanEntity rows, a different type from setRankListResults.
         */
        void setRankDataResults(List<HomePeiyinYulanEntity> results);

        /**
         * No Presenter request in this contract names this list, so it is filled from outside
         * these two requests.
         */
        void setRankListResults(List<PeiyinRankRes> results);
    }
}
