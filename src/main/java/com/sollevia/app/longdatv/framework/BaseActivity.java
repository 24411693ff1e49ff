/*
 * Base activity that sets up each screen in a fixed order and provides the shared UI callbacks
 * used by presenters and HTTP observers. onCreate sets the layout, binds views with ButterKnife,
 * hides the action bar and builds the loading dialog. It then creates the presenter before calling
 * initView, initData and initEvent. The UI language comes from the "language" preference, applied
 * in attachBaseContext before any resources load. Loading-dialog requests are reference-counted,
 * so overlapping requests share a single dialog.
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
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sollevia.app.longdatv.utils.AppLanguageUtils;
import com.sollevia.app.longdatv.utils.LoadingDialog;
import com.sollevia.app.longdatv.utils.StorageHelper;

import java.util.Locale;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements LifecycleRegistryOwner, UsualViewOperator {

    /**
     * Lifecycle registry that this activity itself returns from getLifecycle, so observers such as
     * presenters attach to it.
     */
    LifecycleRegistry mRegistry = new LifecycleRegistry(this);

    private Dialog mDialog;

    /**
     * Number of outstanding showLoadingDialog calls not yet matched by dismissLoadingDialog.
     */
    private int showDialog = 0;

    protected T mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, or the bound views cannot be found.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        // The dialog and presenter are created before the init hooks, so subclasses can use
        // mPresenter and show loading from initData.
        initProgressDialog();
        mPresenter = createPresenter();
        initView();
        initData();
        initEvent();

    }

    private void initProgressDialog() {
        mDialog = LoadingDialog.createLoadingDialog(this, "加载中...");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved language before the activity uses any resources,
        // so strings load in that locale from the start.
        super.attachBaseContext(AppLanguageUtils.attachBaseContext(newBase, getAppLanguage(newBase)));
    }

    /**
     * 读取app语言
     *
     * @param context
     * @return 语言代码
     */
    private String getAppLanguage(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to "zh" when no language has been saved.
        String languageToLoad = prefs.getString("language", "zh");
        Locale locale = new Locale(languageToLoad);

        return languageToLoad;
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
     * Example: two overlapping requests. The first shows the dialog with the count at 1, the
     * second raises it to 2. The first dismiss drops it to 1 and the dialog stays; the second
     * drops it to 0 and closes it.
     */
    @Override
    public void showLoadingDialog() {
        if (mDialog.isShowing()) {
            showDialog++;
        } else {
            // When the dialog is not showing, the count is reset to 1, which clears any negative
            // value left by extra dismiss calls.
            showDialog = 1;
            mDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Extra calls can push the count below zero. Closing is tried every time the count is at
        // or below zero.
        showDialog--;
        if (showDialog <= 0 && mDialog != null) {
            LoadingDialog.closeDialog(mDialog);
        }
    }

    /**
     * Clears the stored token and uid only. No screen is opened here.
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
     * Changes the locale of this activity's current Resources in place. Unlike attachBaseContext,
     * it does not save the choice to preferences.
     */
    public void changeAppLanguage(Locale sType) {
        // 本地语言设置
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        // Configuration.setLocale exists only from API 17. Older versions assign the public locale
        // field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(sType);
        } else {
            conf.locale = sType;
        }
        resources.updateConfiguration(conf, dm);
    }
}
