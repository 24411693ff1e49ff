/*
 * Binds HomeVoiceSelectFragment's four view fields to the layout views with matching ids, and
 * clears them again on unbind. Each lookup uses Utils.findRequiredViewAsType, so a missing view or
 * one of the wrong class makes construction fail. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class HomeVoiceSelectFragment_ViewBinding implements Unbinder {
  private HomeVoiceSelectFragment target;

  @UiThread
  public HomeVoiceSelectFragment_ViewBinding(HomeVoiceSelectFragment target, View source) {
    this.target = target;

    target.mSelectRecy = Utils.findRequiredViewAsType(source, R.id.fragment_vioce_select_recy, "field 'mSelectRecy'", RecyclerView.class);
    target.mPlayTv = Utils.findRequiredViewAsType(source, R.id.fragment_vioce_select_play_tv, "field 'mPlayTv'", TextView.class);
    target.mJishuTv = Utils.findRequiredViewAsType(source, R.id.fragment_vioce_select_jishu_tv, "field 'mJishuTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVoiceSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.mSelectRecy = null;
    target.mPlayTv = null;
    target.mJishuTv = null;
    target.mTipTv = null;
  }
}
