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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mUserEt = Utils.findRequiredViewAsType(source, R.id.login_user_et, "field 'mUserEt'", EditText.class);
    target.mPassEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'mPassEt'", EditText.class);
    target.mLoginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'mLoginTv'", TextView.class);
    target.mRegisterTv = Utils.findRequiredViewAsType(source, R.id.login_register_tv, "field 'mRegisterTv'", TextView.class);
    target.mForgetTv = Utils.findRequiredViewAsType(source, R.id.login_forget_tv, "field 'mForgetTv'", TextView.class);
    target.mWxTv = Utils.findRequiredViewAsType(source, R.id.login_wx_tv, "field 'mWxTv'", TextView.class);
    target.mQqTv = Utils.findRequiredViewAsType(source, R.id.login_qq_tv, "field 'mQqTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.mUserEt = null;
    target.mPassEt = null;
    target.mLoginTv = null;
    target.mRegisterTv = null;
    target.mForgetTv = null;
    target.mWxTv = null;
    target.mQqTv = null;
  }
}
