/*
 * Connects HomeVoiceDetailActivity's @BindView fields to its layout. The constructor looks up each
 * id under a root view and assigns the typed view to the matching field, and unbind clears those
 * same fields and the stored target. Building a binding and then calling unbind once is the
 * supported order.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeVoiceDetailActivity_ViewBinding implements Unbinder {
  private HomeVoiceDetailActivity target;

  @UiThread
  public HomeVoiceDetailActivity_ViewBinding(HomeVoiceDetailActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeVoiceDetailActivity_ViewBinding(HomeVoiceDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted field name appears in that error message.
    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mShareIm = Utils.findRequiredViewAsType(source, R.id.share_im, "field 'mShareIm'", ImageView.class);
    target.mIconIm = Utils.findRequiredViewAsType(source, R.id.activiy_voice_detail_icon, "field 'mIconIm'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.activiy_voice_detail_title, "field 'mTitleTv'", TextView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.activiy_voice_detail_des, "field 'mDesTv'", TextView.class);
    target.mCollectNumTv = Utils.findRequiredViewAsType(source, R.id.activiy_voice_detail_collect_num, "field 'mCollectNumTv'", TextView.class);
    target.mCollectTv = Utils.findRequiredViewAsType(source, R.id.activiy_voice_detail_collect, "field 'mCollectTv'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVoiceDetailActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds its views after unbinding.
    target.mBackIm = null;
    target.mShareIm = null;
    target.mIconIm = null;
    target.mTitleTv = null;
    target.mDesTv = null;
    target.mCollectNumTv = null;
    target.mCollectTv = null;
    target.indicator = null;
    target.mViewPager = null;
  }
}
