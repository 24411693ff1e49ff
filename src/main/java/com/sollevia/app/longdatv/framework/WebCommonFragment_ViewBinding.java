package com.sollevia.app.longdatv.framework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class WebCommonFragment_ViewBinding implements Unbinder {
  private WebCommonFragment target;

  @UiThread
  public WebCommonFragment_ViewBinding(WebCommonFragment target, View source) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.web_back_im, "field 'mBackIm'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.web_title_tv, "field 'mTitleTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebCommonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.mTitleTv = null;
    target.mWebView = null;
  }
}
