/*
 * Binds MineFeedBackActivity's back button, two input fields and submit text to their layout ids,
 * by default looking inside the window's decor view. Each lookup throws if the view is absent or
 * of a different type, with the quoted field name in the message. unbind nulls the target first
 * and then all four fields. Because the target is already gone, a second unbind throws
 * IllegalStateException.
 */
package com.sollevia.app.longdatv.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class MineFeedBackActivity_ViewBinding implements Unbinder {
  private MineFeedBackActivity target;

  @UiThread
  public MineFeedBackActivity_ViewBinding(MineFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineFeedBackActivity_ViewBinding(MineFeedBackActivity target, View source) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.feedback_content_et, "field 'mContentEt'", EditText.class);
    target.mContractEt = Utils.findRequiredViewAsType(source, R.id.feedback_contract_et, "field 'mContractEt'", EditText.class);
    target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.feedback_submit_tv, "field 'mSubmitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.mContentEt = null;
    target.mContractEt = null;
    target.mSubmitTv = null;
  }
}
