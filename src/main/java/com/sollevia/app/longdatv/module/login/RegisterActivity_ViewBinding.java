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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.register_phone_et, "field 'mPhoneEt'", EditText.class);
    target.mSmsEt = Utils.findRequiredViewAsType(source, R.id.register_sms_et, "field 'mSmsEt'", EditText.class);
    target.mSmsTv = Utils.findRequiredViewAsType(source, R.id.register_sms_tv, "field 'mSmsTv'", TextView.class);
    target.mPassEt = Utils.findRequiredViewAsType(source, R.id.register_pwd_et, "field 'mPassEt'", EditText.class);
    target.mRegisterTv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'mRegisterTv'", TextView.class);
    target.mProtocalTv = Utils.findRequiredViewAsType(source, R.id.register_protocal_tv, "field 'mProtocalTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.mPhoneEt = null;
    target.mSmsEt = null;
    target.mSmsTv = null;
    target.mPassEt = null;
    target.mRegisterTv = null;
    target.mProtocalTv = null;
  }
}
