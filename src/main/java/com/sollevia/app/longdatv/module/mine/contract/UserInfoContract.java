/*
 * Declares the view and presenter pair for user info. The presenter has getUserInfo, uploadImg
 * taking a File, and saveInfo taking a nickname, a signature and an int sex. The view has
 * setUserInfo with a UserInfoRes, setUploadImgResults with an icon URL string, and
 * setSaveUserInfoResults with nothing.
 */
package com.sollevia.app.longdatv.module.mine.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;
import com.sollevia.app.longdatv.http.res.UserInfoRes;

import java.io.File;

public class UserInfoContract {

    public interface View extends BaseView<Presenter> {
        void setUserInfo(UserInfoRes data);

        void setUploadImgResults(String iconUrl);

        void setSaveUserInfoResults();
    }

    public interface Presenter extends BasePresenter {
        void getUserInfo();

        void uploadImg(File file);

        void saveInfo(String nickName, String signature, int sex);
    }
}
