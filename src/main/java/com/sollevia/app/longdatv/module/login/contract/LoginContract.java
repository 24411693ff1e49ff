package com.sollevia.app.longdatv.module.login.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;

/**
 * 登录
 */

public class LoginContract {
    /**
     * setLogin follows a third-party login with code 200, and setBindPhone one with code 201.
     * setLoginResults follows password login.
     */
    public interface View extends BaseView<Presenter>{
        //登录网络请求结果
        void setLoginResults();
        //绑定手机号
        void  setBindPhone();
        //登录
        void setLogin();

    }

    public interface Presenter extends BasePresenter{

        /**
         * 用户登录
         * @param code  用户名
         * @param tel   密码
         */
        void login(String code, String tel);

        /**
         * 三方登入
         * @param type 登录类型
         * @param unionid  标识
         */
        void getthreelogin(int type,String unionid);

    }
}
