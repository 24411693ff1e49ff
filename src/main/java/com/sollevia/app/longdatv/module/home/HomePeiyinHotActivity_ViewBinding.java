/*
 * Binds the three annotated views of HomePeiyinHotActivity and clears them again. The one-argument
 * constructor uses the window's decor view as the root. Each lookup throws if the id is missing or
 * the view has a different type. unbind nulls the fields and may run only once.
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

public class HomePeiyinHotActivity_ViewBinding implements Unbinder {
  private HomePeiyinHotActivity target;

  @UiThread
  public HomePeiyinHotActivity_ViewBinding(HomePeiyinHotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePeiyinHotActivity_ViewBinding(HomePeiyinHotActivity target, View source) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.peiyin_hot_refersh, "field 'refresh'", SmartRefreshLayout.class);
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.peiyin_hot_recy, "field 'mRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePeiyinHotActivity target = this.target;
    // A second unbind throws; after the first, refresh is null, which setHotPeiyinData and onError
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.refresh = null;
    target.mRecy = null;
  }
}
