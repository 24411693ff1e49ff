package com.sollevia.app.longdatv.module.login.contract;

import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.framework.BaseView;

/**
 * 手机号注册
 */

public class RegisterContract {

    /**
     * setSmsBackTime gets "Ns" with false during the countdown, then the button text with true.
     */
    public interface View extends BaseView<Presenter>{

        //设置验证码
        void setSmsResults(String data);

        /**
         * 设置验证码发送的时间
         * @param time
         * @param isable
         */
        void setSmsBackTime(String time, boolean isable);

        //网络请求注册结果
        void setRegisterResults();
        //注册内容
        void setProtocal(String msg);

    }

    /**
     * RegisterPresenter passes register's arguments on to getRegister in the order first, third,
     * second.
     */
    public interface Presenter extends BasePresenter{

        /**
         * 用户注册
         * @param type  用户名
         * @param password   密码
         * @param code
         */
        void register(String type, String password,String code);

        //验证码
        void  getSms(String code);

        //获取注册协议
        void  getProtocal();
    }
}
