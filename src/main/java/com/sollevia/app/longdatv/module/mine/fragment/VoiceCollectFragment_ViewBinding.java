/*
 * Connects VoiceCollectFragment's five view fields to views looked up by id in the given root
 * view, and sets them back to null on unbind. Every lookup is required, so a missing id or a view
 * of the wrong type fails during binding with a message that names the field.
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

public class VoiceCollectFragment_ViewBinding implements Unbinder {
  private VoiceCollectFragment target;

  @UiThread
  public VoiceCollectFragment_ViewBinding(VoiceCollectFragment target, View source) {
    this.target = target;

    target.mRecy = Utils.findRequiredViewAsType(source, R.id.collect_recy, "field 'mRecy'", RecyclerView.class);
    target.mEidtLin = Utils.findRequiredViewAsType(source, R.id.collect_edit_lin, "field 'mEidtLin'", LinearLayout.class);
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.collect_delete_tv, "field 'mDeleteTv'", TextView.class);
    target.mSelectAllTv = Utils.findRequiredViewAsType(source, R.id.collect_select_all_tv, "field 'mSelectAllTv'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceCollectFragment target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target and each of its view fields means nothing here still references the
    // destroyed views.
    this.target = null;

    target.mRecy = null;
    target.mEidtLin = null;
    target.mDeleteTv = null;
    target.mSelectAllTv = null;
    target.refresh = null;
  }
}
