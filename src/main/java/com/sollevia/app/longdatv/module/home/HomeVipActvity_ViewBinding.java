/*
 * Binds the activity's view fields to the views in its layout and releases them again. The
 * one-argument constructor searches from the window's decor view. The two-argument one resolves
 * each id under the given root and casts it to the field's type. unbind clears every field and the
 * stored target so the views are no longer referenced, and it may be called only once.
 */
package com.sollevia.app.longdatv.module.home;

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

public class HomeVipActvity_ViewBinding implements Unbinder {
  private HomeVipActvity target;

  @UiThread
  public HomeVipActvity_ViewBinding(HomeVipActvity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeVipActvity_ViewBinding(HomeVipActvity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the layout and these fields must stay in step.
    target.mHistoryTv = Utils.findRequiredViewAsType(source, R.id.vip_buy_history, "field 'mHistoryTv'", TextView.class);
    target.mBuyTv = Utils.findRequiredViewAsType(source, R.id.vip_buy_tv, "field 'mBuyTv'", TextView.class);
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
    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVipActvity target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields match the ones the constructor fills; a field added to one list must be added
    // to the other.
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
    target.mBackIm = null;
  }
}
