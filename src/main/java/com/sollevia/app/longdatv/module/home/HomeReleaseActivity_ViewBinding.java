/*
 * Wires the six @BindView fields of HomeReleaseActivity to views looked up by id, and clears them
 * again on unbind.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class HomeReleaseActivity_ViewBinding implements Unbinder {
  private HomeReleaseActivity target;

  @UiThread
  public HomeReleaseActivity_ViewBinding(HomeReleaseActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeReleaseActivity_ViewBinding(HomeReleaseActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has a
    // different type.
    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mRelaseTitleEt = Utils.findRequiredViewAsType(source, R.id.relase_title_et, "field 'mRelaseTitleEt'", EditText.class);
    target.mIconIm = Utils.findRequiredViewAsType(source, R.id.relase_icon_im, "field 'mIconIm'", ImageView.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.relase_confirm_tv, "field 'mConfirmTv'", TextView.class);
    target.mZangBiaotiEt = Utils.findRequiredViewAsType(source, R.id.relase_zangwen_biaoti_et, "field 'mZangBiaotiEt'", EditText.class);
    target.mZhongBiaotiEt = Utils.findRequiredViewAsType(source, R.id.relase_zhongwen_biaoti_et, "field 'mZhongBiaotiEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeReleaseActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mBackIm = null;
    target.mRelaseTitleEt = null;
    target.mIconIm = null;
    target.mConfirmTv = null;
    target.mZangBiaotiEt = null;
    target.mZhongBiaotiEt = null;
  }
}
