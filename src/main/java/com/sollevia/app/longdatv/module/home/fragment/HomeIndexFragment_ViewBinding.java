/*
 * Assigns HomeIndexFragment's view fields from a root view and clears them again on unbind.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the fragment only between construction and unbind.
 */
public class HomeIndexFragment_ViewBinding implements Unbinder {
  private HomeIndexFragment target;

  @UiThread
  public HomeIndexFragment_ViewBinding(HomeIndexFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of the wrong type, naming the field in
    // the message.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.magindicator, "field 'indicator'", MagicIndicator.class);
    target.mCategoryIm = Utils.findRequiredViewAsType(source, R.id.home_index_category_im, "field 'mCategoryIm'", ImageView.class);
    target.mRecommondTv = Utils.findRequiredViewAsType(source, R.id.home_index_recommond_tv, "field 'mRecommondTv'", TextView.class);
    target.mSearchRel = Utils.findRequiredViewAsType(source, R.id.home_index_search_rel, "field 'mSearchRel'", RelativeLayout.class);
    target.mTempTv = Utils.findRequiredViewAsType(source, R.id.home_index_search_temp_tv, "field 'mTempTv'", TextView.class);
    target.mYuyanTv = Utils.findRequiredViewAsType(source, R.id.home_index_changed_yuyan_tv, "field 'mYuyanTv'", TextView.class);
    target.mAddIm = Utils.findRequiredViewAsType(source, R.id.add_im, "field 'mAddIm'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndexFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the instance is already marked unbound while the
    // fields are reset.
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are unbound.
    target.indicator = null;
    target.mCategoryIm = null;
    target.mRecommondTv = null;
    target.mSearchRel = null;
    target.mTempTv = null;
    target.mYuyanTv = null;
    target.mAddIm = null;
    target.mViewPager = null;
  }
}
