package com.sollevia.app.longdatv.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevia.app.longdatv.R;

/**
 * Binds the content grid and its refresh layout for SecondContentFragment.
 */
public class SecondContentFragment_ViewBinding implements Unbinder {
  private SecondContentFragment target;

  @UiThread
  public SecondContentFragment_ViewBinding(SecondContentFragment target, View source) {
    this.target = target;

    target.mContentRecy = Utils.findRequiredViewAsType(source, R.id.second_content_recy, "field 'mContentRecy'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRecy = null;
    target.refresh = null;
  }
}
