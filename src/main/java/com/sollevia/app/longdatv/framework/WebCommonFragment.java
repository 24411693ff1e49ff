package com.sollevia.app.longdatv.framework;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;

/**
 * A WebView page under a title bar: a URL is loaded as a page, HTML content is rendered as a
 * document. Back closes the hosting activity.
 */
public class WebCommonFragment extends BaseFragment {

    @BindView(R.id.web_back_im)
    ImageView mBackIm;
    @BindView(R.id.web_title_tv)
    TextView mTitleTv;
    @BindView(R.id.webview)
    WebView mWebView;

    public static WebCommonFragment startWithUrl(String url, String title) {
        return newInstance("url", url, title);
    }

    public static WebCommonFragment startWithContent(String html, String title) {
        return newInstance("content", html, title);
    }

    private static WebCommonFragment newInstance(String key, String value, String title) {
        WebCommonFragment fragment = new WebCommonFragment();
        Bundle args = new Bundle();
        args.putString(key, value);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_common;
    }

    @Override
    protected void initView(View root) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Links open inside this WebView instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        mTitleTv.setText(args.getString("title"));
        String url = args.getString("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            mWebView.loadDataWithBaseURL(null, args.getString("content"), "text/html", "utf-8", null);
        }
    }

    @Override
    protected void initEvent() {
        mBackIm.setOnClickListener(v -> getHolderActivity().finish());
    }

    @Override
    public void onDestroyView() {
        mWebView.destroy();
        super.onDestroyView();
    }
}
