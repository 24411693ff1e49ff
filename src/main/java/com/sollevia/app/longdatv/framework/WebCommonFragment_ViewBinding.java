/*
 * Puts the WebView with id webview, found under the given root, into the fragment's field, and
 * sets that field back to null on unbind. A second unbind throws.
 */
package com.sollevia.app.longdatv.framework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class WebCommonFragment_ViewBinding implements Unbinder {
  private WebCommonFragment target;

  @UiThread
  public WebCommonFragment_ViewBinding(WebCommonFragment target, View source) {
    this.target = target;

    // Throws if the root has no view with that id or if the view found is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebCommonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
