/*
 * Binds BindPhoneActivity's five view fields to views by id and clears them again, implementing
 * ButterKnife's Unbinder. Each instance is built once and then unbound once.
 */
package com.sollevia.app.longdatv.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the quoted field if the id is missing from
   * source or the view has another type.
   */
  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mBindUserEt = Utils.findRequiredViewAsType(source, R.id.bind_user_et, "field 'mBindUserEt'", EditText.class);
    target.mSmsEt = Utils.findRequiredViewAsType(source, R.id.bind_sms_et, "field 'mSmsEt'", EditText.class);
    target.mSmsTv = Utils.findRequiredViewAsType(source, R.id.bind_sms_tv, "field 'mSmsTv'", TextView.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'mConfirmTv'", TextView.class);
  }

  /**
   * Nulls target first, so a second call fails the null check with an exception. Then clears each
   * field bound above.
   */
  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.mBindUserEt = null;
    target.mSmsEt = null;
    target.mSmsTv = null;
    target.mConfirmTv = null;
  }
}
