/*
 * Binds seven view fields of a HomeWatchHistory to views looked up by id, and clears those fields
 * again. The one-argument constructor uses the target's window decor view as the search root and
 * passes it to the two-argument constructor. Each lookup requires the view to exist and to have
 * the stated type, and the quoted field name appears in the error if it does not. unbind works
 * once after construction: it drops the target reference before nulling the fields, so a second
 * call throws.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.weight.EmptyRecyclerView;

public class HomeWatchHistory_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value afterwards marks the bindings as already cleared.
   */
  private HomeWatchHistory target;

  @UiThread
  public HomeWatchHistory_ViewBinding(HomeWatchHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWatchHistory_ViewBinding(HomeWatchHistory target, View source) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mEditTv = Utils.findRequiredViewAsType(source, R.id.watch_edit_tv, "field 'mEditTv'", TextView.class);
    target.mHisRecy = Utils.findRequiredViewAsType(source, R.id.watch_his_recy, "field 'mHisRecy'", EmptyRecyclerView.class);
    target.mEditLin = Utils.findRequiredViewAsType(source, R.id.watch_edit_lin, "field 'mEditLin'", LinearLayout.class);
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.watch_delete_tv, "field 'mDeleteTv'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mQuanXuanAll = Utils.findRequiredViewAsType(source, R.id.watch_select_all_tv, "field 'mQuanXuanAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWatchHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields are, so any repeat call to unbind fails the check above
    // instead of touching the activity again.
    this.target = null;

    target.mBackIm = null;
    target.mEditTv = null;
    target.mHisRecy = null;
    target.mEditLin = null;
    target.mDeleteTv = null;
    target.refresh = null;
    target.mQuanXuanAll = null;
  }
}
