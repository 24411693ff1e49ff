/*
 * Binds the rank fragment's list field from its root view and clears it again on unbind; the
 * constructor throws through findRequiredViewAsType if the view id is absent from the layout.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class SecondRankFragment_ViewBinding implements Unbinder {
  private SecondRankFragment target;

  @UiThread
  public SecondRankFragment_ViewBinding(SecondRankFragment target, View source) {
    this.target = target;

    target.mRankRecy = Utils.findRequiredViewAsType(source, R.id.second_rank_recy, "field 'mRankRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondRankFragment target = this.target;
    // A second unbind call throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankRecy = null;
  }
}
