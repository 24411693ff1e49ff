/*
 * Shows a description passed in the fragment arguments as HTML-styled text, with no presenter
 * behind it. The view setup configures a WebView, while the text itself goes into mWebTv. Loading
 * is lazy: lazyLoad proceeds only once the view exists and the fragment is visible, runs once, and
 * sets the text after a 500 ms delay.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseFragment;
import com.sollevia.app.longdatv.framework.BasePresenter;

public class HomeVoiceDesFragment extends BaseFragment {
    @BindView(R.id.webview)
    WebView mRichDetailWebView;
    @BindView(R.id.web_tv)
    TextView mWebTv;


    /**
     * isPrepared turns true in onViewCreated and isFirst turns false after the first load, so
     * together with isVisible the text is set at most once.
     */
    private boolean isFirst = true;
    private boolean isPrepared = false;
    private int _id = -1;
    public boolean isVisible;
    private String content = "";
    private Handler handler = new Handler();
    /**
     * Returns null because this fragment sends no data requests; its content comes only from the
     * arguments.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vioce_des;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // Clears the cache, including disk files since the argument is true, before applying
        // display and storage settings.
        mRichDetailWebView.clearCache(true);
        mRichDetailWebView.reload();
        mRichDetailWebView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        mRichDetailWebView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
        mRichDetailWebView.getSettings().setDomStorageEnabled(true);
        mRichDetailWebView.getSettings().setAppCacheEnabled(true);
        mRichDetailWebView.getSettings().setAllowFileAccess(true); //设置可以访问文件
        mRichDetailWebView.getSettings().setAllowContentAccess(true);//是否可访问Content Provide的资源，默认值 true
        mRichDetailWebView.getSettings().setDatabaseEnabled(true);
        mRichDetailWebView.getSettings().setSavePassword(true);
        mRichDetailWebView.getSettings().setSaveFormData(true);
        mRichDetailWebView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        // 8 * 1024 * 1024 = 8388608 bytes, an 8 MiB cap on the application cache.
        mRichDetailWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); //缓存容量
        mRichDetailWebView.getSettings().setLoadsImagesAutomatically(true); //支持自动加载图片
        // 支持js交互
        mRichDetailWebView.getSettings().setJavaScriptEnabled(true);
        //设置Web视图
        mRichDetailWebView.getSettings().setLoadWithOverviewMode(true);
        // 支持双击放大缩小
        mRichDetailWebView.getSettings().setBuiltInZoomControls(true);
        // Built-in zoom stays on for pinch gestures while the on-screen zoom buttons are hidden.
        mRichDetailWebView.getSettings().setDisplayZoomControls(false);
        mRichDetailWebView.getSettings().setUseWideViewPort(true); // 打开页面时， 自适应屏幕
        // 不使用缓存
        mRichDetailWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    /**
     * content defaults to "" when the key is missing, so the text view ends up empty rather than
     * failing; arguments are re-read even when the gate below returns early.
     */
    protected void lazyLoad() {
        Bundle args = getArguments();
        if (args != null) {
            _id = args.getInt("parent_id", -1);
            content = args.getString("content","");
        }
        if (!isVisible || !isPrepared || !isFirst) {
            return;
        }

        isFirst = false;
       getDataList();
    }

    protected void onInvisible() {

    }
    /**
     * The 500 ms delay defers the text until after the view is laid out; Html.fromHtml turns the
     * markup tags into styled text.
     */
    private void getDataList(){
        handler.postDelayed(()->{
            mWebTv.setText(Html.fromHtml(content));
        },500);
    }
}
