/*
 * Finds the activity's back button, list and refresh layout by id and assigns them to its fields.
 * findRequiredViewAsType throws if an id is absent or the view has another type. unbind clears
 * those fields and may run only once.
 */
package com.sollevia.app.longdatv.module.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevia.app.longdatv.R;

public class VipHistoryActivity_ViewBinding implements Unbinder {
  private VipHistoryActivity target;

  @UiThread
  public VipHistoryActivity_ViewBinding(VipHistoryActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipHistoryActivity_ViewBinding(VipHistoryActivity target, View source) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mHistotyRecy = Utils.findRequiredViewAsType(source, R.id.vip_history_recy, "field 'mHistotyRecy'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refersh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipHistoryActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.mHistotyRecy = null;
    target.refresh = null;
  }
}
