/*
 * Binds the fragment's seven view fields to views found by id in the inflated layout, checking
 * each view's type. unbind clears those fields, and it may run only once after construction.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevia.app.longdatv.R;
import com.youth.banner.Banner;

public class HomeIndexRecommondFragment_ViewBinding implements Unbinder {
  private HomeIndexRecommondFragment target;

  @UiThread
  public HomeIndexRecommondFragment_ViewBinding(HomeIndexRecommondFragment target, View source) {
    this.target = target;

    // The quoted description is used in the error thrown if the id is missing or the view has
    // another type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_pager, "field 'mBanner'", Banner.class);
    target.mMeunRecy = Utils.findRequiredViewAsType(source, R.id.home_index_menu_recy, "field 'mMeunRecy'", RecyclerView.class);
    target.mCategoryRecy = Utils.findRequiredViewAsType(source, R.id.home_index_category_recy, "field 'mCategoryRecy'", RecyclerView.class);
    target.mNewsTv1 = Utils.findRequiredViewAsType(source, R.id.filpper_content_tv1, "field 'mNewsTv1'", TextView.class);
    target.mNewsTv2 = Utils.findRequiredViewAsType(source, R.id.filpper_content_tv2, "field 'mNewsTv2'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mToutiaoTipTv = Utils.findRequiredViewAsType(source, R.id.toutiao_tip_tv, "field 'mToutiaoTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndexRecommondFragment target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, the fragment's checks on mRefresh skip any UI updates.
    target.mBanner = null;
    target.mMeunRecy = null;
    target.mCategoryRecy = null;
    target.mNewsTv1 = null;
    target.mNewsTv2 = null;
    target.mRefresh = null;
    target.mToutiaoTipTv = null;
  }
}
