/*
 * Declares a short video upload and an image upload, each answered by its own View callback.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;

import java.io.File;

public class HomeReleaseContract {
    public interface Presenter extends BasePresenter {

        /**
         * img is passed as a String, which matches the String path returned by
         * setUploadImgResults.
         */
        void getUploadShortVideo(String title, String img, String lat, String lng, String address);

        void uploadImg(File file);
    }

    public interface View extends BaseView<Presenter> {

        /**
         * Carries no data, so it only signals the upload finished.
         */
        void setUploadShortVideo();

        void setUploadImgResults(String imgPath);
    }
}
