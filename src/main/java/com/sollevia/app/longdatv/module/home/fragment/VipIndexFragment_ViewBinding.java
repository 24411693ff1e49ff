/*
 * Connects the VIP screen's fields to views in a given view tree and releases them again,
 * implementing ButterKnife's Unbinder. The constructor looks up each view by id in source and
 * stores it straight into the target fragment's fields. unbind clears those same fields and the
 * target reference. Calls must run in order: construct once, then unbind once, because a second
 * unbind throws.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meg7.widget.CircleImageView;
import com.sollevia.app.longdatv.R;

public class VipIndexFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private VipIndexFragment target;

  /**
   * Runs on the UI thread. Each lookup throws an IllegalStateException naming the quoted field if
   * source has no view with that id or the view has another type. The layout must therefore
   * contain all twenty ids used below.
   */
  @UiThread
  public VipIndexFragment_ViewBinding(VipIndexFragment target, View source) {
    this.target = target;

    target.mHistoryTv = Utils.findRequiredViewAsType(source, R.id.vip_buy_history, "field 'mHistoryTv'", TextView.class);
    target.mBuyTv = Utils.findRequiredViewAsType(source, R.id.vip_buy_tv, "field 'mBuyTv'", TextView.class);
    // Only the RecyclerView itself is bound here; no adapter or layout manager is set on it.
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.vip_privileges_recy, "field 'mRecy'", RecyclerView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.vip_custom_icon, "field 'mIcon'", CircleImageView.class);
    target.mCustomTv = Utils.findRequiredViewAsType(source, R.id.vip_custom_tv, "field 'mCustomTv'", TextView.class);
    target.mMonthSpecialTv = Utils.findRequiredViewAsType(source, R.id.vip_month_money_special_tv, "field 'mMonthSpecialTv'", TextView.class);
    target.mMonthOrginTv = Utils.findRequiredViewAsType(source, R.id.vip_month_money_orgin_tv, "field 'mMonthOrginTv'", TextView.class);
    target.mQuarterSpecialTv = Utils.findRequiredViewAsType(source, R.id.vip_quarter_money_special_tv, "field 'mQuarterSpecialTv'", TextView.class);
    target.mQuarterOrginTv = Utils.findRequiredViewAsType(source, R.id.vip_quarter_money_orgin_tv, "field 'mQuarterOrginTv'", TextView.class);
    target.mYearSpecialTv = Utils.findRequiredViewAsType(source, R.id.vip_year_money_special_tv, "field 'mYearSpecialTv'", TextView.class);
    target.mYearOrginTv = Utils.findRequiredViewAsType(source, R.id.vip_year_money_orgin_tv, "field 'mYearOrginTv'", TextView.class);
    target.mYueLin = Utils.findRequiredViewAsType(source, R.id.yue_lin, "field 'mYueLin'", LinearLayout.class);
    target.mJiduLin = Utils.findRequiredViewAsType(source, R.id.jidu_lin, "field 'mJiduLin'", LinearLayout.class);
    target.mYearLin = Utils.findRequiredViewAsType(source, R.id.year_lin, "field 'mYearLin'", LinearLayout.class);
    target.mYearIm = Utils.findRequiredViewAsType(source, R.id.vip_year_tip_im, "field 'mYearIm'", ImageView.class);
    target.mJiduIm = Utils.findRequiredViewAsType(source, R.id.vip_jidu_tip_im, "field 'mJiduIm'", ImageView.class);
    target.mMonthIm = Utils.findRequiredViewAsType(source, R.id.vip_month_tip_im, "field 'mMonthIm'", ImageView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'mTimeTv'", TextView.class);
    target.mVipTimeTip = Utils.findRequiredViewAsType(source, R.id.vip_tip, "field 'mVipTimeTip'", TextView.class);
    target.mHuanggIm = Utils.findRequiredViewAsType(source, R.id.vip_huangguan_tip_im, "field 'mHuanggIm'", ImageView.class);
  }

  /**
   * Clears target before the fields, so a second call hits the null check and throws instead of
   * clearing again. Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    VipIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no references to
    // these views after unbind. A field added to the constructor needs a matching line here.
    target.mHistoryTv = null;
    target.mBuyTv = null;
    target.mRecy = null;
    target.mIcon = null;
    target.mCustomTv = null;
    target.mMonthSpecialTv = null;
    target.mMonthOrginTv = null;
    target.mQuarterSpecialTv = null;
    target.mQuarterOrginTv = null;
    target.mYearSpecialTv = null;
    target.mYearOrginTv = null;
    target.mYueLin = null;
    target.mJiduLin = null;
    target.mYearLin = null;
    target.mYearIm = null;
    target.mJiduIm = null;
    target.mMonthIm = null;
    target.mTimeTv = null;
    target.mVipTimeTip = null;
    target.mHuanggIm = null;
  }
}
