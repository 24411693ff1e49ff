package com.sollevia.app.longdatv.module.login.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;

/**
 * 绑定手机号
 */

public class BindPhoneContract {
    /**
     * Callbacks from BindPhonePresenter arrive on the main thread. setSmsBackTime gets "Ns" with
     * false while counting down, then the button text with true once it ends.
     */
    public interface View extends BaseView<BindPhoneContract.Presenter>{

        //手机验证码
        void setVerfify(String data);

        /**
         * 设置验证码发送的时间
         * @param time
         * @param isable
         */
        void setSmsBackTime(String time, boolean isable);

        //确定绑定
        void setConfirmResults();

        /**
         * 错误提示
         */
        void onError();

    }

    /**
     * Both confirm overloads store the token and call setConfirmResults only on response code 200.
     * Any other code calls onError instead.
     */
    public interface Presenter extends BasePresenter {


        /**
         * 手机验证码
         * @param tel
         */
        void  getverfify(String tel);


        /**
         *  绑定手机号
         * @param code 验证码
         * @param tel  手机号
         * @param unionid  微信unionid
         * @param nickname 微信名称
         * @param headimgurl 微信头像
         * @param type 注册类型
         */
        void confirm(String code, String tel,String unionid,String nickname,String headimgurl,int  type);


        /**
         *
         * @param code
         * @param tel
         * @param unionid
         */
        void confirm(String code, String tel,String unionid);
    }
}
