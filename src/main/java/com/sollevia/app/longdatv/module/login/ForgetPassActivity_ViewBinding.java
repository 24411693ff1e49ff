/*
 * Binds ForgetPassActivity's six view fields to views by id through ButterKnife's Unbinder and
 * clears them on unbind. Each instance is meant to be unbound only once.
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

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this
   * constructor runs.
   */
  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of a different type than requested, makes the lookup throw
   * IllegalStateException with the quoted field name.
   */
  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target, View source) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mUserEt = Utils.findRequiredViewAsType(source, R.id.forget_user_et, "field 'mUserEt'", EditText.class);
    target.mPassEt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_et, "field 'mPassEt'", EditText.class);
    target.mSmsEt = Utils.findRequiredViewAsType(source, R.id.forget_sms_et, "field 'mSmsEt'", EditText.class);
    target.mSmsTv = Utils.findRequiredViewAsType(source, R.id.forget_sms_tv, "field 'mSmsTv'", TextView.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.forget_tv, "field 'mConfirmTv'", TextView.class);
  }

  /**
   * Nulling target before the fields makes a repeated call throw instead of clearing twice.
   * Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForgetPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.mUserEt = null;
    target.mPassEt = null;
    target.mSmsEt = null;
    target.mSmsTv = null;
    target.mConfirmTv = null;
  }
}
