/*
 * Defines the forgot-password screen contract: the presenter requests an SMS code and submits the
 * reset, and the view receives the code, the resend countdown text with its enabled flag, and the
 * reset result.
 */
package com.sollevia.app.longdatv.module.login.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;

/**
 * 忘记密码
 */

public class ForgetPassContract {

    public interface View extends BaseView<Presenter>{

        //设置验证码
        void setVerify(String data);

        /**
         * 设置验证码发送的时间
         * @param time
         * @param isable
         */
        void setSmsBackTime(String time, boolean isable);

        //确认修改新密码结果
        void setConfirmResults();
    }

    public interface Presenter extends BasePresenter{

        void  getVerify(String code);

        //修改新密码
        void confirm(String code, String tel, String confirmCode);

    }
}
