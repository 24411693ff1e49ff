/*
 * Binds the fragment's five view fields to views in the inflated layout and releases them again.
 * The constructor looks each view up by id and casts it, and unbind clears the same fields.
 */
package com.sollevia.app.longdatv.module.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevia.app.longdatv.R;

public class PeiyinCollectFragment_ViewBinding implements Unbinder {
  private PeiyinCollectFragment target;

  @UiThread
  public PeiyinCollectFragment_ViewBinding(PeiyinCollectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, naming
    // the field in the message.
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.collect_recy, "field 'mRecy'", RecyclerView.class);
    target.mEidtLin = Utils.findRequiredViewAsType(source, R.id.collect_edit_lin, "field 'mEidtLin'", LinearLayout.class);
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.collect_delete_tv, "field 'mDeleteTv'", TextView.class);
    target.mSelectAllTv = Utils.findRequiredViewAsType(source, R.id.collect_select_all_tv, "field 'mSelectAllTv'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeiyinCollectFragment target = this.target;
    // A second unbind throws instead of clearing twice; target is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecy = null;
    target.mEidtLin = null;
    target.mDeleteTv = null;
    target.mSelectAllTv = null;
    target.refresh = null;
  }
}
