/*
 * Shared UI callbacks for presenters: toast, loading dialog, and the login and account-disabled
 * cases.
 */
package com.sollevia.app.longdatv.framework;

public interface BaseUI {

    void showToast(String msg);

    void showLoadingDialog();

    void dismissLoadingDialog();

    /**
     * 到登录界面
     */
    void onToLogin();

    /**
     * 账户被禁用
     */
    void onAccountJinYong();
}
