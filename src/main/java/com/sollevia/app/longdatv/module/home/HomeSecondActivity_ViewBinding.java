/*
 * ButterKnife binding for HomeSecondActivity that finds its back button, title indicator and pager
 * by id and stores them in its fields; unbind sets them back to null. The one-argument constructor
 * searches from the activity window's decor view.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeSecondActivity_ViewBinding implements Unbinder {
  private HomeSecondActivity target;

  @UiThread
  public HomeSecondActivity_ViewBinding(HomeSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSecondActivity_ViewBinding(HomeSecondActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another type.
    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.magindicator, "field 'indicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSecondActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.indicator = null;
    target.mViewPager = null;
  }
}
