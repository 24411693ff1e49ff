/*
 * Shows one web page in a WebView. A factory stores either a url or an HTML string in the
 * fragment's arguments. initView configures the WebView, initData reads the arguments back and
 * loads whichever is present, and onDestroyView destroys the WebView. The fragment must be created
 * through startWithUrl or startWithContent, because initData reads the arguments without checking
 * them for null.
 */
package com.sollevia.app.longdatv.framework;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;

/**
 * A WebView page under the hosting activity's title bar: a URL is loaded as a page, HTML content
 * is rendered as a document.
 */
public class WebCommonFragment extends BaseFragment {

    @BindView(R.id.webview)
    WebView mWebView;

    public static WebCommonFragment startWithUrl(String url, String title) {
        // Stores the url under key "url". initData prefers this key whenever it holds a non-empty
        // string.
        return newInstance("url", url);
    }

    public static WebCommonFragment startWithContent(String html, String title) {
        // Stores the markup under key "content", which initData reads only when "url" is absent or
        // empty.
        return newInstance("content", html);
    }

    private static WebCommonFragment newInstance(String key, String value) {
        WebCommonFragment fragment = new WebCommonFragment();
        Bundle args = new Bundle();
        args.putString(key, value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; everything the page shows comes from its arguments.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_common;
    }

    @Override
    protected void initView(View root) {
        // JavaScript and DOM storage are turned on so that pages relying on scripts or
        // localStorage can run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Wide viewport honours a page's viewport meta tag, and overview mode zooms out so the
        // page's width fits the view.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Links open inside this WebView instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        String url = args.getString("url");
        // For example, an empty url "" falls through to the content branch, as does a missing key,
        // for which getString returns null.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            // With a null base URL, relative links in the markup resolve against about:blank. The
            // markup is read as UTF-8 HTML.
            mWebView.loadDataWithBaseURL(null, args.getString("content"), "text/html", "utf-8", null);
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the base class's teardown runs and must not be used
        // after this call.
        mWebView.destroy();
        super.onDestroyView();
    }
}
