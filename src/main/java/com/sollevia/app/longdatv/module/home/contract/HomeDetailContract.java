/*
 * Declares the two halves of a detail contract: a Presenter whose requests take ids, positions or
 * counters and return void, and a View whose callbacks carry each kind of loaded data back.
 * Because every request is void, a caller learns of results, and of a user-data failure, only
 * through View methods.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.VideoAdsEntity;
import com.sollevia.app.longdatv.http.res.VideoSouceDetailRes;
import com.sollevia.app.longdatv.module.home.entity.HomeCategorySecondEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeDetailHuaxuEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeDetailXuanjiEntity;

import java.util.List;

public class HomeDetailContract {
    public interface Presenter extends BasePresenter {
        void getHuaxuData();

        void getNumData();

        void getSucaiData(int id);

        /**
         * position is a plain int index; its range is not fixed by this signature.
         */
        void getAds(int position);

        void getVideoData(int id);

        void getRelevantData(int id);

        void getUserData();

        void getCollectAdd(int id, int type);

        /**
         * Cancelling takes the id as a String while getCollectAdd takes an int id plus a type, so
         * callers hold the id in two forms.
         */
        void cancleCollect(String id);

        /**
         * videoId, videoType and scanTime are all plain ints; the unit of scanTime is not fixed
         * here.
         */
        void addScanJilu(int videoId, int videoType, int scanTime);
    }

    public interface View extends BaseView<Presenter> {
        void setHuaxuData(List<HomeDetailHuaxuEntity> results);

        void setNumData(List<HomeDetailXuanjiEntity> results);

        void setSucaiData(List<HomeDetailHuaxuEntity> results);

        void setAds(List<VideoAdsEntity> results);

        void setContent(VideoSouceDetailRes results);

        void setRelevanData(List<HomeCategorySecondEntity> results);

        /**
         * setUserData carries no data, so it only signals completion; onGetUserDataError is the
         * failure signal for the same request.
         */
        void setUserData();

        void onGetUserDataError();

        void setCollectAddResults();

        /**
         * Only cancelling returns a message string to the view; setCollectAddResults carries
         * nothing.
         */
        void setCancleCollectResults(String msg);
    }
}
