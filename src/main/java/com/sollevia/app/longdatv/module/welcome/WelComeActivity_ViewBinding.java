/*
 * Finds the welcome screen's skip label, image pager and page indicator by id and assigns them to
 * the activity's fields. findRequiredViewAsType throws if an id is absent or the view has another
 * type. unbind clears those three fields and may run only once.
 */
package com.sollevia.app.longdatv.module.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WelComeActivity_ViewBinding implements Unbinder {
  private WelComeActivity target;

  @UiThread
  public WelComeActivity_ViewBinding(WelComeActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelComeActivity_ViewBinding(WelComeActivity target, View source) {
    this.target = target;

    target.mJumpTv = Utils.findRequiredViewAsType(source, R.id.wel_jump_tv, "field 'mJumpTv'", TextView.class);
    target.mWelcomViewPager = Utils.findRequiredViewAsType(source, R.id.wel_im, "field 'mWelcomViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelComeActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJumpTv = null;
    target.mWelcomViewPager = null;
    target.mIndicator = null;
  }
}
