/*
 * Binds HomeMiddlePeiYinActivity's single progress TextView by id under a root view, throwing if
 * it is missing or not a TextView; unbind clears that field again.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class HomeMiddlePeiYinActivity_ViewBinding implements Unbinder {
  private HomeMiddlePeiYinActivity target;

  @UiThread
  public HomeMiddlePeiYinActivity_ViewBinding(HomeMiddlePeiYinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMiddlePeiYinActivity_ViewBinding(HomeMiddlePeiYinActivity target, View view) {
    this.target = target;

    target.mProgressTv = Utils.findRequiredViewAsType(view, R.id.middle_progress_tv, "field 'mProgressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMiddlePeiYinActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressTv = null;
  }
}
