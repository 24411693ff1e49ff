/*
 * Base activity built on RxAppCompatActivity, so subclasses also get RxLifecycle binding. Screen
 * setup, loading-dialog counting, token clearing and locale changes work as in BaseActivity.
 * onCreate sets the layout and binds views, then builds the loading dialog and presenter before
 * initView, initData and initEvent. The language comes from the "language" preference, with "en"
 * when none is saved.
 */
package com.sollevia.app.longdatv.framework;

import android.app.Dialog;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sollevia.app.longdatv.utils.AppLanguageUtils;
import com.sollevia.app.longdatv.utils.LoadingDialog;
import com.sollevia.app.longdatv.utils.StorageHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Locale;

public abstract class RxBaseActivity<T extends BasePresenter> extends RxAppCompatActivity implements LifecycleRegistryOwner, UsualViewOperator {

    /**
     * Registry returned by getLifecycle, so lifecycle-aware presenters observe this activity.
     */
    LifecycleRegistry mRegistry = new LifecycleRegistry(this);

    private Dialog mDialog;

    private int showDialog = 0;

    protected T mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        // The dialog and presenter exist before the init hooks run, so subclasses may use both in
        // initData.
        initProgressDialog();
        mPresenter = createPresenter();
        initView();
        initData();
        initEvent();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences default_pref = PreferenceManager.getDefaultSharedPreferences(newBase);
        // Falls back to "en" when no language has been saved; the wrapped context is built before
        // any resources load.
        String lang = default_pref.getString("language", "en");
        super.attachBaseContext(AppLanguageUtils.attachBaseContext(newBase,lang));
    }

    private void initProgressDialog() {
        mDialog = LoadingDialog.createLoadingDialog(this, "加载中...");
    }

    /**
     * 用于创建Presenter
     *
     * @return
     */
    public abstract T createPresenter();

    /**
     * 用于获取布局Id的方法
     *
     * @return 布局ID
     */

    public abstract int getLayoutId();

    /**
     * 用于数据初始化
     */
    public abstract void initData();

    /**
     * 用于控件初始化
     */
    public abstract void initView();

    /**
     * 用于事件初始化
     */
    public abstract void initEvent();





    @NonNull
    @Override
    public LifecycleRegistry getLifecycle() {
        return mRegistry;
    }


    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reference-counted: a second call while the dialog is visible only raises the count. A call
     * while it is hidden resets the count to 1 and shows the dialog.
     */
    @Override
    public void showLoadingDialog() {
        if (mDialog.isShowing()) {
            showDialog++;
        } else {
            showDialog = 1;
            mDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Closes the dialog only when the count reaches zero or below. Example: two shows and one
        // dismiss leave 1, so the dialog stays open.
        showDialog--;
        if (showDialog <= 0 && mDialog != null) {
            LoadingDialog.closeDialog(mDialog);
        }
    }

    /**
     * Clears the stored token and uid without opening any screen.
     */
    @Override
    public void onToLogin() {
        StorageHelper.removeToken();
        StorageHelper.removeUid();
    }

    @Override
    public void onAccountJinYong() {
        StorageHelper.removeToken();
        StorageHelper.removeUid();
    }

    /**
     * Updates the current Resources configuration in place. It does not save the language to
     * preferences.
     */
    public void changeAppLanguage(Locale sType) {
        Log.d("dwqdwqd", "changeAppLanguage:");
        // 本地语言设置
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        // setLocale needs API 17 or later. Earlier versions assign the locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(sType);
        } else {
            conf.locale = sType;
        }
        resources.updateConfiguration(conf, dm);
    }
}
