/*
 * Assigns the WebView and TextView fields of HomeVoiceDesFragment from the inflated layout by id
 * and clears them on unbind. A missing id or a view of the wrong type makes findRequiredViewAsType
 * throw.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class HomeVoiceDesFragment_ViewBinding implements Unbinder {
    private HomeVoiceDesFragment target;

    @UiThread
    public HomeVoiceDesFragment_ViewBinding(HomeVoiceDesFragment target, View source) {
        this.target = target;

        target.mRichDetailWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mRichDetailWebView'", WebView.class);

        target.mWebTv = Utils.findRequiredViewAsType(source, R.id.web_tv, "field 'mWebTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeVoiceDesFragment target = this.target;
        // Unbinding works once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRichDetailWebView = null;
        target.mWebTv = null;
    }
}
