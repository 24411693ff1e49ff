/*
 * Looks up the three views of HomePeiyinSucaiActivity by resource id and stores them in its
 * fields, then clears those fields again in unbind. The one-argument constructor searches from the
 * activity's decor view, while the two-argument form searches any given root. unbind works once; a
 * second call throws IllegalStateException because target is already null.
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

public class HomePeiyinSucaiActivity_ViewBinding implements Unbinder {
  private HomePeiyinSucaiActivity target;

  @UiThread
  public HomePeiyinSucaiActivity_ViewBinding(HomePeiyinSucaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePeiyinSucaiActivity_ViewBinding(HomePeiyinSucaiActivity target, View source) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.peiyin_sucai_refersh, "field 'refresh'", SmartRefreshLayout.class);
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.peiyin_sucai_recy, "field 'mRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePeiyinSucaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.refresh = null;
    target.mRecy = null;
  }
}
