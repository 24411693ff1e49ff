/*
 * UI callbacks that BaseFragment implements: toast, loading dialog, and the login and
 * account-disabled cases.
 */
package com.sollevia.app.longdatv.framework;

public interface UsualFragmentOperator {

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
