/*
 * Binds three views of a HomeLiveActivity to its fields by view id and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument
 * constructor takes any root view. unbind can succeed once only, because it drops the target
 * reference first and a second call throws IllegalStateException.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevia.app.longdatv.R;

public class HomeLiveActivity_ViewBinding implements Unbinder {
  private HomeLiveActivity target;

  @UiThread
  public HomeLiveActivity_ViewBinding(HomeLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeLiveActivity_ViewBinding(HomeLiveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted field name appears only in that failure message.
    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.live_refersh, "field 'refresh'", SmartRefreshLayout.class);
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.live_recy, "field 'mRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.refresh = null;
    target.mRecy = null;
  }
}
