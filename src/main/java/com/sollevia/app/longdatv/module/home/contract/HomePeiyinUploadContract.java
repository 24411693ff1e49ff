/*
 * Declares an upload request and an image upload; the image step returns a path to the view
 * through setUploadImgResults.
 */
package com.sollevia.app.longdatv.module.home.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;

import java.io.File;

public class HomePeiyinUploadContract {
    public interface Presenter extends BasePresenter {

        /**
         * lat, lng and address are Strings, so coordinates are passed as text.
         */
        void getPeiyinUpload(int videoId, String result, String audioUrl, String lat, String lng, String address);

        /**
         * Takes a java.io.File; the resulting path arrives as a String in setUploadImgResults.
         */
        void uploadImg(File file);
    }

    public interface View extends BaseView<Presenter> {

        void setPeiyinUpload();

        void setUploadImgResults(String path);
    }
}
