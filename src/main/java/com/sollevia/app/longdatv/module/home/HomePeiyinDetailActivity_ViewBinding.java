/*
 * Looks up the eight views HomePeiyinDetailActivity uses by id under a root view and stores them
 * in the activity's fields. These are the back button, title, icon, description, the three
 * RecyclerViews and the clickable icon container. unbind nulls the same fields. Each lookup throws
 * if the view is absent or of another class.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class HomePeiyinDetailActivity_ViewBinding implements Unbinder {
  private HomePeiyinDetailActivity target;

  @UiThread
  public HomePeiyinDetailActivity_ViewBinding(HomePeiyinDetailActivity target) {
    // Uses the decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePeiyinDetailActivity_ViewBinding(HomePeiyinDetailActivity target, View view) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(view, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mPeiyinTitleTv = Utils.findRequiredViewAsType(view, R.id.peiyin_detail_tv, "field 'mPeiyinTitleTv'", TextView.class);
    target.mPeiyinIconIm = Utils.findRequiredViewAsType(view, R.id.peiyin_detail_icon, "field 'mPeiyinIconIm'", ImageView.class);
    target.mPeiyinDesTv = Utils.findRequiredViewAsType(view, R.id.peiyin_detail_des_tv, "field 'mPeiyinDesTv'", TextView.class);
    target.mPeiYuyanRecy = Utils.findRequiredViewAsType(view, R.id.peiyin_detail_yuyan_recy, "field 'mPeiYuyanRecy'", RecyclerView.class);
    target.mPeiyinDiquRecy = Utils.findRequiredViewAsType(view, R.id.peiyin_detail_diqu_recy, "field 'mPeiyinDiquRecy'", RecyclerView.class);
    target.mSucaiRecy = Utils.findRequiredViewAsType(view, R.id.peiyin_detail_sucai_recy, "field 'mSucaiRecy'", RecyclerView.class);
    // mPlayRel is bound here like the others even though the activity declares it at the end of
    // its class. initEvent attaches a click listener to it, so this binding must happen before
    // that runs.
    target.mPlayRel = Utils.findRequiredViewAsType(view, R.id.peiyin_detail_icon_rel, "field 'mPlayRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePeiyinDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.mPeiyinTitleTv = null;
    target.mPeiyinIconIm = null;
    target.mPeiyinDesTv = null;
    target.mPeiYuyanRecy = null;
    target.mPeiyinDiquRecy = null;
    target.mSucaiRecy = null;
    target.mPlayRel = null;
  }
}
